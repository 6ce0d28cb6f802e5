/*
 * Backs a message centre screen. A NETWORK_REFRESH request fetches four counts for the current
 * user through two chained calls, a signing call and then the count call. The counts go into bound
 * string fields and updateView is raised. Four click commands open the invited, notice, consult
 * and public-praise list screens. When userEntity is null, both calls send an empty user id.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.MessageCountBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.BeInvitedActivity;
import com.prisania.tutorunion.ui.activity.ConsultListActivity;
import com.prisania.tutorunion.ui.activity.NoticeListActivity;
import com.prisania.tutorunion.ui.activity.PublicPraiseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MessageViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * Supplies the user id for both requests; it starts null.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * 新的邀请
     **/
    public ObservableField<String> invite = new ObservableField<>();
    /**
     * 新的咨询
     **/
    public ObservableField<String> consult = new ObservableField<>();
    /**
     * 新的评价
     **/
    public ObservableField<String> comment = new ObservableField<>();
    /**
     * 新的公告
     **/
    public ObservableField<String> announcement = new ObservableField<>();

    /**
     * Set to true after each successful fetch, once all four fields above are filled, so an
     * observer of it can read them together.
     */
    public ObservableBoolean updateView = new ObservableBoolean();

    public MessageViewModel(Context context) {
        super(context);
    }

    @Override
    public void networkRequest(String... url) {
        // Dispatches on the first argument only. A call with no arguments throws
        // ArrayIndexOutOfBoundsException, and values other than NETWORK_REFRESH do nothing.
        switch (url[0]) {
            case "NETWORK_REFRESH":
                getMessageCountDetail();
                break;
        }
    }

    public BindingCommand invitedOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(BeInvitedActivity.class);
        }
    });

    public BindingCommand noticeOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(NoticeListActivity.class);
        }
    });

    public BindingCommand consultOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(ConsultListActivity.class);
        }
    });

    public BindingCommand publicPraiseOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(PublicPraiseActivity.class);
        }
    });

    private void getMessageCountDetail() {
        HashMap<String, String> map = new HashMap<>();
        // A null userEntity becomes an empty id instead of an exception, and the same rule is
        // repeated for the second call.
        map.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The first call sends the user id map; its result carries the nonce and sign that the
        // count call needs.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                /**
                 * compose 是一个乾坤大挪移
                 * 用于对observable做统一的设置
                 */
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))//设置生命周期
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())//统一切换线程
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // The subscribe hook is empty, so unlike login no loading dialog appears for
                    // this refresh.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<MessageCountBean>>>() {
                    @Override
                    public Observable<BaseResponse<MessageCountBean>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        // Issued on the io scheduler set just above, using the nonce and sign from
                        // the first response.
                        Observable<BaseResponse<MessageCountBean>> observable=apiService.getMessageCountDetail(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(), userEntity.get() == null ? "" : userEntity.get().getU_id());
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<MessageCountBean>>() {
                    // Here the exception transformer comes after flatMap, so it covers both
                    // requests. These handlers run on the main thread.
                    @Override
                    public void accept(BaseResponse<MessageCountBean> baseResponse) throws Exception {
                        // A false status leaves the earlier values and updateView unchanged.
                        if (baseResponse.isStatus()) {
                            invite.set(baseResponse.getResult().getInvite());
                            consult.set(baseResponse.getResult().getConsult());
                            comment.set(baseResponse.getResult().getComment());
                            announcement.set(baseResponse.getResult().getAnnouncement());
                            updateView.set(true);
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    // Errors that reach here give no feedback, and the shown counts keep their
                    // earlier values.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                    }
                });
    }
}

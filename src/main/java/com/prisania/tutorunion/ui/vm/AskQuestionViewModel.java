/*
 * Collects a question's type, title and rich-text description from bound fields and posts it to
 * the server in two chained requests. A call to networkRequest with
 * "NETWORK_REQUEST_QUESTION_TYPE" loads the selectable types into tagList and then raises
 * initPickerView so the view can build its picker. The chosen type is read from tag. The submit
 * command checks tag and title, signs the form map through getAPPSign, and then sends the question
 * with the returned nonce and sign, keeping a progress dialog open across both calls. On success a
 * tips dialog finishes the hosting Activity, so context must be an Activity.
 */
package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.QuestionTypeBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;
import com.prisania.tutorunion.ui.activity.RichTextActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class AskQuestionViewModel extends BaseViewModel implements ViewModelCallback {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    public ObservableField<List<QuestionTypeBean>> tagList = new ObservableField<>();
    /**
     * Empty by default and sent unchanged as "qid" in both the signed map and the submit call.
     */
    public ObservableField<String> qId = new ObservableField<>("");
    /**
     * "0" stands for no type chosen yet; submitAskQuestion rejects both "0" and an empty value
     * before any request is made.
     */
    public ObservableField<String> tag = new ObservableField<>("0");
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> desc = new ObservableField<>();
    /**
     * Set to true once the type list response arrives, even a failed one, but not when the request
     * errors.
     */
    public ObservableBoolean initPickerView = new ObservableBoolean();


    public AskQuestionViewModel(@NonNull Context context) {
        super(context);
    }

    //富文本编辑
    public BindingCommand toWriteRichText = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The null case edits an empty string. Otherwise desc holds the plain text (it is
            // encoded only when sent), so the editor gets it as written.
            bundle.putString("content", desc.get() == null ? "" : desc.get());
            // Launched for a result with request code 1008, so the edited content comes back
            // through the result path under that code.
            startActivityForResult(RichTextActivity.class, bundle, 1008);
        }
    });

    public BindingCommand submitAskQuestion = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // UTF-8 is a charset every Java platform must support, so this catch only prints the
            // trace.
            try {
                submitAskQuestion();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    });


    @Override
    public void networkRequest(String... strings) {
        // Only the first argument is read, so calling with no arguments throws
        // ArrayIndexOutOfBoundsException; unknown request names fall through the switch and do
        // nothing.
        String type = strings[0];
        switch (type) {
            case "NETWORK_REQUEST_QUESTION_TYPE":
                getQuestionType();
                break;

        }
    }

    private void getQuestionType() {
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // Without a logged-in user an empty id is sent rather than skipping the request.
        apiService.getQuestionType(userEntity.get() == null ? "" : userEntity.get().getU_id())
                .compose(RxUtils.bindToLifecycle(context))//内存泄漏处理
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<QuestionTypeBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<QuestionTypeBean>> response) throws Exception {
                        if (response.isStatus()){
                            tagList.set(response.getResult());
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                        // Raised after the status check, so on a failed status the picker is built
                        // with whatever list tagList already held, possibly null.
                        initPickerView.set(true);
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    public void submitAskQuestion() throws UnsupportedEncodingException {
        // The checks run in order (type, then title), and each one stops the submit with a toast;
        // the description may be empty.
        if (TextUtils.isEmpty(tag.get()) || tag.get().equals("0")){
            ToastUtils.showShort("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(title.get())){
            ToastUtils.showShort("请填写标题");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        map.put("typeID", tag.get());
        map.put("title", title.get());
        map.put("qid", qId.get());

        // The description is URL-encoded once, for example "a b&c" becomes "a+b%26c", and this
        // same encoded string goes into the signed map and the submit call, so the sign covers
        // exactly the value sent. A null description becomes "".
        final String content = desc.get() == null ? "" : URLEncoder.encode(desc.get(), "UTF-8");
        map.put("content", content);


        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))//内存泄漏处理
                .compose(RxUtils.schedulersTransformer())//线程调度
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // A failed status or a missing result becomes an error carrying the server
                        // message, which reaches the error consumer and closes the progress
                        // dialog.
                        if (!baseResponse.isStatus() || baseResponse.getResult() == null) {
                            return Observable.error(new ResponseThrowable(null, baseResponse.getMessage()));
                        }
                        // The nonce and sign come from the first response; the other arguments are
                        // re-read from the fields, which match the signed map unless they changed
                        // while the first request was in flight.
                        return apiService.submitAskQuestion(
                                baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id(),
                                tag.get(),
                                title.get(),
                                content,
                                qId.get());
                    }
                })
                .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        // Both consumers dismiss the dialog opened in doOnSubscribe, so it closes
                        // on success, failure status or error.
                        dismissDialog();
                        ToastUtils.showShort(response.getMessage());
                        if (response.isStatus()){
                            // The server message is toasted in every case, but only a successful
                            // status shows the confirmation that leads to closing the screen.
                            showTipsDialog();
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });

    }

    public void showTipsDialog() {
        // Touching outside does not close it; the positive button dismisses it and finishes the
        // hosting Activity, ending the ask-question screen.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content("发布成功！五分钟之内可在我的创作中撤回！")
                .positiveText("我知道了")
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        ((Activity) context).finish();
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Opens the publishing-rules page in a web activity, passing the address and toolbar title
     * through the bundle.
     */
    public BindingCommand lookProtocolOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.WEB_URL, Constants.PUBLISH_DETAIL);
            bundle.putString("TOOLBAR_TITLE", "导师联盟发布须知");
            startActivity(AgentWebProtocolActivity.class, bundle);
        }
    });
}

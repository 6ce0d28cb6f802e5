/*
 * Drives a screen that lists one gym's recruitment posts and can delete them. networkRequest picks
 * the action from a tag string: a paged list load or a delete. Every request is made in two steps.
 * First the parameters are sent to getAPPSign for a nonce and a signature, and then a flatMap
 * makes the real call with them, with results handled on the main thread. List results go out
 * through observable fields the view watches, while a successful delete calls back into
 * GymPositionActivity. userEntity must hold a user before either request, since its id is read
 * without a null check.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.GymRecruitmentBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.GymPositionActivity;
import com.prisania.tutorunion.ui.activity.GymRecruitmentActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class fields are shared between the request methods and the view. mNextRequestPage is
 * updated only after a page loads successfully, so it holds the last page that arrived, and
 * load-more requests the page after it.
 */
public class GymPositionViewModel extends BaseViewModel implements ViewModelCallback{
    //用户信息
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    //健身房id
    public ObservableField<String> gId = new ObservableField<>();
    //下次请求的页码
    public ObservableField<Integer> mNextRequestPage = new ObservableField<>(1);
    //状态
    public ObservableField<Integer> requestDataState = new ObservableField<>(0);
    //刷新界面
    public ObservableBoolean notifyChanged = new ObservableBoolean(false);
    //岗位列表
    public ObservableField<List<GymRecruitmentBean>> positionList = new ObservableField<>();
    //是否是刷新
    public ObservableBoolean isRefresh = new ObservableBoolean(true);

    public GymPositionViewModel(Context context){
        super(context);
    }

    @Override
    public void networkRequest(String... params) {
        // params must have at least one element, and element 0 is the tag. A delete also needs
        // params[1], the recruitment id, and params[2], the list position as a decimal string.
        // Tags not listed here fall through and do nothing.
        String requestTAG = params[0];
        switch(requestTAG){
            // Refresh and load-more share one path, and getGymRecruitment chooses the page from
            // the tag.
            case "NETWORK_REFRESH":
            case "NETWORK_LOAD_MORE":
                //岗位列表
                getGymRecruitment(mNextRequestPage.get(),requestTAG);
                break;
            case "NETWORK_REQUEST_DELETE_RECRUITMENT":
                //删除招聘
                deleteRecruitment(params[1],params[2]);
                break;
        }
    }

    //获取招聘信息
    private void getGymRecruitment(int page,String requestTAG) {
        // Example: a refresh always asks for page 1. A load-more after page 3 arrived asks for
        // page 4, whatever the stored value.
        int mPage;//页数
        if(requestTAG.equals("NETWORK_REFRESH")){
            mPage = 1;
        }else{
            mPage = page + 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("u_id", userEntity.get().getU_id());//用户id
        map.put("id",gId.get());//健身房id
        // The page size of 20 is sent here for signing and again as the size argument of the list
        // call, so both places must change together.
        map.put("rows",20);
        //标记是刷新还是加载更多
        if(requestTAG.equals("NETWORK_REFRESH")){
            // The flag is set before the request goes out, so when results arrive it already says
            // whether they came from a refresh or a load-more.
            isRefresh.set(true);
        }else{
            isRefresh.set(false);
        }
        map.put("page",mPage);
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // This final copy is captured by the callbacks. It is stored as the new page only when the
        // server reports success.
        final int requestPage = mPage;
        // The signing call returns the nonce and signature that the list call needs.
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<List<GymRecruitmentBean>>>>() {
                    @Override
                    public Observable<BaseResponse<List<GymRecruitmentBean>>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse)throws Exception {
                        return apiService.getGymRecruitment(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),
                                gId.get(), requestPage, 20);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<List<GymRecruitmentBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<GymRecruitmentBean>> listBaseResponse) throws Exception {
                        // On a false status, positionList and mNextRequestPage are left alone, so
                        // a failed load-more can ask for the same page again.
                        if(listBaseResponse.isStatus()){
                            positionList.set(listBaseResponse.getResult());
                            mNextRequestPage.set(requestPage);
                            requestDataState.set(Constants.REQUEST_STATE_SUCCESS);
                        }else{
                            requestDataState.set(Constants.REQUEST_STATE_FAIL);
                            ToastUtils.showShort(listBaseResponse.getMessage());
                        }
                        // This is set in both branches. ObservableBoolean only notifies when its
                        // value changes, so if it is still true from an earlier response, nothing
                        // is notified.
                        notifyChanged.set(true);
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        // A network or parse error marks failure and notifies the view without
                        // touching the stored page or list.
                        requestDataState.set(Constants.REQUEST_STATE_FAIL);
                        notifyChanged.set(true);
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    //删除招聘信息
    private void deleteRecruitment(String gri_id,String position) {
        // The signed map carries the user id and the recruitment id, and the delete call below
        // gets the same two values.
        Map<String, String> map = new HashMap<>();
        map.put("u_id", userEntity.get().getU_id());//用户id
        map.put("extra_id",gri_id);//招聘id
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog opens on subscribe, and both the success and error handlers
                        // close it.
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse)throws Exception {
                        return apiService.deleteRecruitment(baseEntityBaseResponse.getResult().getNonce_str(),
                                baseEntityBaseResponse.getResult().getSign(),
                                userEntity.get().getU_id(),gri_id);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> stringBaseResponse) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(stringBaseResponse.getMessage());
                        // The item callback fires only on success. The context must be a
                        // GymPositionActivity, and position must parse as an int, or this handler
                        // throws.
                        if(stringBaseResponse.isStatus()){
                            ((GymPositionActivity)context).notifyItemChanged(Integer.parseInt(position));
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(responseThrowable.message);
                    }
                });
    }

    //添加招聘信息
    public BindingCommand addRecruitmentOnClickCommand = new BindingCommand(new BindingAction()  {
        @Override
        public void call() {
            // Nothing opens until the gym id is known. The recruitment screen gets the gym id and
            // an empty extra_id.
            if(gId.get() != null){
                Bundle bundle = new Bundle();
                bundle.putString("id",gId.get());
                bundle.putString("extra_id","");
                startActivity(GymRecruitmentActivity.class, bundle);
            }
        }
    });

}

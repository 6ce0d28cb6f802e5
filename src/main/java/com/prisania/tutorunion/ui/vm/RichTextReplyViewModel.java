package com.prisania.tutorunion.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Answer to the question id: uploads pictures inserted in the editor and posts the answer HTML.
 */
public class RichTextReplyViewModel extends BaseViewModel implements ViewModelCallback {

    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    //问题id
    public ObservableField<String> id = new ObservableField<>("");
    //上传成功的图片路径，页面据此插入编辑器
    public ObservableField<String> image = new ObservableField<>();

    public RichTextReplyViewModel(Context context) {
        super(context);
    }

    //查看发布须知
    public BindingCommand lookProtocolOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.WEB_URL, Constants.PUBLISH_DETAIL);
            bundle.putString("TOOLBAR_TITLE", "导师联盟发布须知");
            startActivity(AgentWebProtocolActivity.class, bundle);
        }
    });

    @Override
    public void networkRequest(String... values) {
        switch (values[0]) {
            case "NETWORK_REQUEST_UPLOAD_ANSWER":
                uploadAnswer(values[1]);
                break;
            case "NETWORK_REQUEST_LOGO":
                uploadPic(values[1]);
                break;
        }
    }

    private void uploadPic(String photoPath) {
        if (userEntity.get() == null) {
            ToastUtils.showShort("请先登录");
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        File file = new File(photoPath);
        map.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        map.put("u_id", RequestBody.create(MediaType.parse("text/plain"), userEntity.get().getU_id()));

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.uploadPic(map)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        if (response.isStatus()) {
                            image.set(response.getResult());
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }

    /**
     * Posts the answer URL-encoded, as the answer lists decode it. On success the screen closes
     * with RESULT_OK.
     */
    private void uploadAnswer(String html) {
        if (userEntity.get() == null || TextUtils.isEmpty(userEntity.get().getU_id())) {
            ToastUtils.showShort("请登录");
            return;
        }
        if (TextUtils.isEmpty(html) || TextUtils.isEmpty(html.trim())) {
            ToastUtils.showShort("请填写回答内容");
            return;
        }
        final String content;
        try {
            content = URLEncoder.encode(html, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        final String userId = userEntity.get().getU_id();
        final String questionId = id.get() == null ? "" : id.get();
        HashMap<String, String> map = new HashMap<>();
        map.put("userID", userId);
        map.put("questionID", questionId);
        map.put("content", content);

        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        apiService.getAPPSign(FormatRequestString.getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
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
                        return apiService.uploadAnswer(baseResponse.getResult().getNonce_str(),
                                baseResponse.getResult().getSign(), userId, questionId, content);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(response.getMessage());
                        if (response.isStatus()) {
                            ((Activity) context).setResult(Activity.RESULT_OK);
                            ((Activity) context).finish();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                    }
                });
    }
}

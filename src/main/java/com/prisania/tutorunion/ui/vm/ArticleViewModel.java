/*
 * Backs an article editing screen: it loads the tag and source lists for the pickers, uploads a
 * main image, and sends the article either to be published (status "0") or as a draft (status
 * "2"). Every request except the image upload is a two-step chain that first posts the parameter
 * map to getAPPSign and then passes the returned nonce and sign into the real call through
 * flatMap. The observable fields are the shared state: the screen fills them and each request
 * reads them at the moment it is sent. networkRequest maps string keys from the view to these
 * methods, and onCreate loads the picker data once.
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
import com.prisania.tutorunion.entity.model.ArticleModel;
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

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ArticleViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * Starts null. uploadPic, releaseArticle and releaseArticleDraft stop with a login toast while
     * it is null. getArticleInfo still runs and sends an empty u_id instead.
     */
    public ObservableField<UserEntity> userEntity;

    /**
     * A null or empty id is sent as "". In getArticleInfo a null aId lets from stand in as the
     * article id.
     */
    public ObservableField<String> aId;
    public ObservableField<List<ArticleModel.Tag>> tagList;
    public ObservableField<List<ArticleModel.Source>> sourceList;
    /**
     * Only ever set to true, after a successful info load has filled tagList and sourceList, so
     * the view can build its pickers from both lists at once.
     */
    public ObservableBoolean initPickerView;

    public ObservableField<String> title;
    public ObservableField<String> type;

    /**
     * The value "2" makes from mandatory before publishing, because that case needs a reprint
     * origin.
     */
    public ObservableField<String> source;
    /**
     * Holds the string the upload returns, not the local photo path. Publishing refuses an empty
     * value.
     */
    public ObservableField<String> mainImage;
    public ObservableField<String> desc;
    public ObservableField<String> from;

    public ArticleViewModel(Context context) {
        super(context);
        this.userEntity = new ObservableField<>(null);

        this.aId = new ObservableField<>();
        this.tagList = new ObservableField<>();
        this.sourceList = new ObservableField<>();
        this.initPickerView = new ObservableBoolean();

        this.title = new ObservableField<>();
        this.type = new ObservableField<>();

        this.source = new ObservableField<>();
        this.mainImage = new ObservableField<>();
        this.desc = new ObservableField<>();

        // Starts as "" rather than null, unlike the other text fields, so the reprint check and
        // the request arguments see an empty string until the user types.
        this.from = new ObservableField<>("");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Loads picker data as soon as the model is created. If userEntity and aId have not been
        // set by then, both ids go out as empty strings.
        getArticleInfo();
    }

    @Override
    public void networkRequest(String... parameters) {
        // parameters[0] must exist, or an empty call throws ArrayIndexOutOfBoundsException. Keys
        // not listed below are ignored.
        String key = parameters[0];
        switch (key) {
            case "NETWORK_REQUEST_RELEASE_ARTICLE":
                releaseArticle();
                break;
            case "NETWORK_REQUEST_RELEASE_ARTICLE_DRAFT":
                releaseArticleDraft();
                break;
            case "NETWORK_LOAD_ARTICLE_EXTRA_INFO":
                getArticleInfo();
                break;
            case "NETWORK_REQUEST_ALBUM":
                // This key needs a second parameter holding the photo's file path.
                uploadPic(key,parameters[1]);
                break;
        }
    }

    public BindingCommand lookProtocolOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Opens the publishing notice page in the web activity, with a fixed toolbar title.
            bundle.putString(Constants.WEB_URL,Constants.PUBLISH_DETAIL);
            bundle.putString("TOOLBAR_TITLE","导师联盟发布须知");
            startActivity(AgentWebProtocolActivity.class,bundle);
        }
    });

    public BindingCommand mainImageOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The base class field tells the view to offer a photo chooser for the main image.
            // uploadPic, reached through the NETWORK_REQUEST_ALBUM key, turns a chosen path into
            // mainImage.
            showPhotoChooseObservable.set("MAIN_IMAGE");
        }
    });

    public BindingCommand contentOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // desc holds the plain text (it is encoded only when sent), so the editor gets it as
            // written. A null desc opens the editor empty. The 1008 request code identifies the
            // editor's result.
            bundle.putString("content",desc.get() == null ? "" : desc.get());
            startActivityForResult(RichTextActivity.class,bundle,1008);
        }
    });

    /**
     * Fetches the tags and sources for the pickers; it neither reads nor fills the article's own
     * text fields.
     */
    private void getArticleInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("u_id",userEntity.get() != null ? userEntity.get().getU_id() : "");
        params.put("a_id",aId.get() != null ? aId.get() : "");

        HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

        // observeOn(Schedulers.io()) moves the flatMap, and so the second request, onto an io
        // thread. The later observeOn brings results back to the main thread for the field updates
        // and toasts.
        apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<ArticleModel>>>() {
                    @Override
                    public Observable<BaseResponse<ArticleModel>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                        // The article id falls back in order: aId, then from, then "". For
                        // example, with aId null and from "" the id sent is "".
                        return apiService.getArticleInfo(baseEntityBaseResponse.getResult().getNonce_str()
                                ,baseEntityBaseResponse.getResult().getSign()
                                ,aId.get() != null ? aId.get() : from.get() != null ? from.get() : ""
                                ,userEntity.get() != null ? userEntity.get().getU_id() : ""
                        );
                    }
                })
                .compose(RxUtils.<BaseResponse<ArticleModel>>exceptionTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<ArticleModel>>() {
                    @Override
                    public void accept(BaseResponse<ArticleModel> baseResponse) throws Exception {
                        dismissDialog();
                        // The loading dialog is closed on both paths, and in the error consumer,
                        // so it never stays up after the chain ends. A false status leaves the
                        // lists and initPickerView untouched and only shows the server message.
                        if (baseResponse.isStatus()){
                            tagList.set(baseResponse.getResult().getTag());
                            sourceList.set(baseResponse.getResult().getSource());
                            initPickerView.set(true);
                        }else {
                            ToastUtils.showShort(baseResponse.getMessage());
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
     * Sends the photo as a multipart map and needs no sign step. The empty doOnSubscribe means no
     * loading dialog appears during the upload.
     */
    private void uploadPic(String key,String photoPath){
        if (userEntity.get() == null){
            ToastUtils.showShort("请先登录");
        }else {
            Map<String, RequestBody> params = new HashMap<>();

            File file = new File(photoPath);
            // The part is always labelled image/jpg, whatever format the file really has.
            RequestBody imageType = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The file name is embedded in the part name so the part is sent as a file upload
            params.put("file\"; filename=\"" + file.getName(), imageType);

            // The user id goes as a separate plain-text part alongside the file.
            RequestBody userId = RequestBody.create(MediaType.parse("text/plain"),userEntity.get().getU_id());
            params.put("u_id",userId);

            HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

            apiService.uploadPic(params)
                    .compose(RxUtils.<BaseResponse<String>>bindToLifecycle(context))
                    .compose(RxUtils.<BaseResponse<String>>schedulersTransformer())
                    .compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> baseResponse) throws Exception {
                            // A false status is ignored without a toast, so a rejected upload
                            // leaves the previous mainImage in place.
                            if (baseResponse.isStatus()){
                                mainImage.set(baseResponse.getResult());
                            }
                        }
                    }, (Consumer) new Consumer<ResponseThrowable>() {
                        @Override
                        public void accept(ResponseThrowable throwable) throws Exception {
                            ToastUtils.showShort(throwable.message);
                        }
                    });
        }
    }

    /**
     * Validation stops at the first failing check and shows only that one prompt. Type "0" counts
     * as not chosen. For example, type "3", source "2" and from "" stop at the reprint-origin
     * prompt before the title is even checked.
     */
    public void releaseArticle(){
            if (userEntity.get() == null || TextUtils.isEmpty(userEntity.get().getU_id())){
                ToastUtils.showShort("请登录");
            }else if (TextUtils.isEmpty(type.get()) || type.get().equals("0")){
                ToastUtils.showShort("请选择类型");
            }else if (TextUtils.isEmpty(source.get())){
                ToastUtils.showShort("请选择来源");
            }else if ("2".equals(source.get()) && TextUtils.isEmpty(from.get())){
                ToastUtils.showShort("请填写转载出处");
            }
            else if (TextUtils.isEmpty(title.get())){
                ToastUtils.showShort("请填写标题");
            }else if (TextUtils.isEmpty(mainImage.get())){
                ToastUtils.showShort("请上传主图");
            }else if (TextUtils.isEmpty(desc.get())){
                ToastUtils.showShort("请填写内容");
            }else {
                // The map is what getAPPSign receives, and the flatMap below sends the same values
                // as separate arguments. Keep the two in step when adding or changing a field.
                Map<String, Object> params = new HashMap<>();
                params.put("aid",TextUtils.isEmpty(aId.get()) ? "" : aId.get());
                params.put("userID",userEntity.get().getU_id());
                params.put("typeID",type.get());
                params.put("source",source.get());
                params.put("title",title.get());
                params.put("pic",mainImage.get());
                params.put("from",from.get() == null ? "" : from.get());

                // The map and the flatMap send desc URL-encoded; the field itself keeps the plain
                // text, so a retry after a failed publish does not encode it twice.
                final String content = encode(desc.get());
                // Status "0" marks a publish; releaseArticleDraft sends "2" through the same pair
                // of calls.
                params.put("status","0");
                params.put("content",content);

                HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

                apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                        .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                        .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                        .observeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showDialog();
                            }
                        })
                        .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                            @Override
                            public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                                // Fields are read again here at send time, so edits made after the
                                // tap but before the sign response arrives are sent. content is
                                // the one value fixed when the method was entered.
                                return apiService.releaseArticle(baseEntityBaseResponse.getResult().getNonce_str()
                                        ,baseEntityBaseResponse.getResult().getSign()
                                        ,userEntity.get() == null ? "" : userEntity.get().getU_id()
                                        ,type.get()
                                        ,source.get()
                                        ,from.get() == null ? "" : from.get()
                                        ,title.get()
                                        ,mainImage.get()
                                        ,content
                                        ,TextUtils.isEmpty(aId.get()) ? "" : aId.get()
                                        ,"0");
                            }
                        })
                        .compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse<String>>() {
                            @Override
                            public void accept(BaseResponse<String> baseResponse) throws Exception {
                                // The server message is shown whatever the status. Only success
                                // opens the tips dialog, which is what closes the screen.
                                dismissDialog();
                                ToastUtils.showShort(baseResponse.getMessage());
                                if (baseResponse.isStatus()){
                                    showTipsDialog();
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

    /**
     * Only login is checked: a draft may have any field empty, and each null field is sent as "".
     */
    public void releaseArticleDraft(){
        if (userEntity.get() == null || TextUtils.isEmpty(userEntity.get().getU_id())){
            ToastUtils.showShort("请登录");
        }else {
            Map<String, Object> params = new HashMap<>();

            // The null check here can no longer fire, because the condition above already returned
            // on a null userEntity.
            params.put("userID",userEntity.get() == null ? "" : userEntity.get().getU_id());
            params.put("aid",TextUtils.isEmpty(aId.get()) ? "" : aId.get());
            params.put("typeID",type.get() == null ? "" : type.get());
            params.put("source",source.get() == null ? "" : source.get());
            params.put("title",title.get() == null ? "" : title.get());
            params.put("pic",mainImage.get() == null ? "" : mainImage.get());
            params.put("from",from.get() == null ? "" : from.get());
            // The draft sends desc encoded in the same way as publishing.
            final String content = encode(desc.get());
            params.put("status","2");
            params.put("content",content);

            HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);

            apiService.getAPPSign(FormatRequestString.getRequestBody(params))
                    .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                    .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                    .observeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showDialog();
                        }
                    })
                    .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<String>>>() {
                        @Override
                        public Observable<BaseResponse<String>> apply(BaseResponse<BaseEntity> baseEntityBaseResponse) throws Exception {
                            return apiService.releaseArticleDraft(baseEntityBaseResponse.getResult().getNonce_str()
                                    ,baseEntityBaseResponse.getResult().getSign()
                                    ,userEntity.get() == null ? "" : userEntity.get().getU_id()
                                    ,type.get() == null ? "" : type.get()
                                    ,source.get() == null ? "" : source.get()
                                    ,from.get() == null ? "" : from.get()
                                    ,title.get() == null ? "" : title.get()
                                    ,mainImage.get() == null ? "" : mainImage.get()
                                    ,content
                                    ,TextUtils.isEmpty(aId.get()) ? "" : aId.get()
                                    ,"2");
                        }
                    })
                    .compose(RxUtils.<BaseResponse<String>>exceptionTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> baseResponse) throws Exception {
                            dismissDialog();
                            ToastUtils.showShort(baseResponse.getMessage());
                            // Success closes the screen directly without a dialog. The cast
                            // requires the context to be an Activity.
                            if (baseResponse.isStatus()){
                                ((Activity)context).finish();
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

    /**
     * URL-encodes text as UTF-8 and maps null to "", so an empty desc in a draft is sent as an
     * empty string. For example, "a b&c" becomes "a+b%26c". If the encoding throws, the raw text
     * is returned unchanged.
     */
    private static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public void showTipsDialog(){
        // Tells the user the article was published and can be withdrawn from their creations
        // within five minutes.
        MaterialDialog mDialog = new MaterialDialog.Builder(context)
                .content("发布成功！五分钟之内可在我的创作中撤回！")
                .positiveText("我知道了")
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        ((Activity)context).finish();
                    }
                })
                .build();
        mDialog.show();
    }

}

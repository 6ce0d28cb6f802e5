/*
 * Backs the "my" profile screen. It holds the observable fields the layout binds to, and it loads
 * the user's counts and service info through two chained requests: the first returns a nonce and a
 * signature, and the second uses them to fetch the profile data. The user id comes from
 * `userEntity`. Each click command reads `uc.loginStateObservable`, which starts false, so every
 * command opens the login screen until that flag is set to true. `identity` and `tid` from the
 * last successful load choose where the service entry leads.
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
import com.prisania.tutorunion.callback.ViewModelCallback;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.MineInfoBean;
import com.prisania.tutorunion.network.FormatRequestString;
import com.prisania.tutorunion.network.HttpRequestApi;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.CourseAdditionalActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.MessageActivity;
import com.prisania.tutorunion.ui.activity.MyCollectionActivity;
import com.prisania.tutorunion.ui.activity.MyCreationActivity;
import com.prisania.tutorunion.ui.activity.MyDraftActivity;
import com.prisania.tutorunion.ui.activity.MyFansActivity;
import com.prisania.tutorunion.ui.activity.OpenVIPPrivilegesActivity;
import com.prisania.tutorunion.ui.activity.PerfectInformationActivity;
import com.prisania.tutorunion.ui.activity.PersonalHomepageActivity;
import com.prisania.tutorunion.ui.activity.SettingActivity;
import com.prisania.tutorunion.ui.activity.VipUseListActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class FragmentMyViewModel extends BaseViewModel implements ViewModelCallback {

    /**
     * Starts as null. While it is null, both requests send an empty string as the user id.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>(null);
    /**
     * Fans, concern, message and VIP values are stored as the strings the server returns. They are
     * only written on a successful load.
     */
    public ObservableField<String> fans = new ObservableField<>();
    public ObservableField<String> concern = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>();
    public ObservableField<String> isVIP = new ObservableField<>();

    /**
     * "-1" means no published service, and it stays that way until a load replaces it. The values
     * "1", "2" and "3" pick the destination in `myServiceOnClickCommand`.
     */
    public ObservableField<String> identity = new ObservableField<>("-1");
    /**
     * Goes into the `id` query parameter of the service detail URL. It stays empty until a
     * successful load sets it.
     */
    public ObservableField<String> tid = new ObservableField<>("");

    /**
     * Set to true after each successful load. `ObservableBoolean` notifies listeners only when the
     * value actually changes, so a second successful load does not notify again unless something
     * resets this to false in between.
     */
    public ObservableBoolean updateView = new ObservableBoolean(false);


    public FragmentMyViewModel(Context context) {
        super(context);
    }

    /**
     * Only the key "NETWORK_REQUEST_GET_USER_INFO" triggers work, and any other key is ignored.
     * `params` must hold at least one element, or indexing `params[0]` throws.
     */
    @Override
    public void networkRequest(String... params) {
        if (params[0].equals("NETWORK_REQUEST_GET_USER_INFO")) {
            getMineInfo();
        }
    }

    /**
     * Runs two dependent requests as one Rx chain. The sign request's result supplies the nonce
     * and signature that authorize the info request. The combined result updates the bound fields
     * on the main thread.
     */
    private void getMineInfo() {
        final HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userID", userEntity.get() == null ? "" : userEntity.get().getU_id());
        final HttpRequestApi apiService = RetrofitClient.getInstance().create(HttpRequestApi.class);
        // The sign request is tied to the lifecycle, and schedulers and error mapping are applied.
        // The chain then moves to the io thread so that the dependent info request is created
        // there. The final `observeOn` moves results back to the main thread before the fields are
        // touched.
        apiService.getAPPSign(FormatRequestString.getRequestBody(paramMap))
                .compose(RxUtils.<BaseResponse<BaseEntity>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<BaseEntity>>schedulersTransformer())
                .compose(RxUtils.<BaseResponse<BaseEntity>>exceptionTransformer())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .flatMap(new Function<BaseResponse<BaseEntity>, Observable<BaseResponse<MineInfoBean>>>() {
                    // Chains the second call onto the first, so the info request starts only after
                    // the sign response arrives. Its output replaces the sign response in the
                    // stream.
                    @Override
                    public Observable<BaseResponse<MineInfoBean>> apply(BaseResponse<BaseEntity> baseResponse) throws Exception {
                        // Reads `userEntity` again at this point rather than reusing `paramMap`.
                        // If the user changes between the two calls, the second call uses the
                        // newer id.
                        return apiService.getMineInfo(baseResponse.getResult().getNonce_str(), baseResponse.getResult().getSign(),
                                userEntity.get() == null ? "" : userEntity.get().getU_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<MineInfoBean>>() {
                    @Override
                    public void accept(BaseResponse<MineInfoBean> baseResponse) throws Exception {
                        // When the status is false, or when the error consumer below runs, every
                        // field keeps its previous value and `updateView` is not set.
                        if (baseResponse.isStatus()) {
                            fans.set(baseResponse.getResult().getFans());
                            concern.set(baseResponse.getResult().getConcern());
                            message.set(baseResponse.getResult().getMessage());

                            isVIP.set(baseResponse.getResult().getIsVIP());

                            // `tid` and `identity` are stored together, so the service command
                            // always pairs an id with the type it belongs to.
                            tid.set(baseResponse.getResult().getTid());
                            identity.set(baseResponse.getResult().getIdentity());

                            // Set last, so listeners reacting to this flag see all the fields
                            // above already filled in.
                            updateView.set(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Holds UI state that the view side observes and updates. Each command below only reads it.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public ObservableBoolean loginStateObservable = new ObservableBoolean(false);
    }

    /**
     * Acts exactly like `perfectInformationOnClickCommand`. A logged-in user goes to the
     * information page, and anyone else goes to login.
     */
    public BindingCommand loginOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                startActivity(PerfectInformationActivity.class);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });
    public BindingCommand perfectInformationOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                startActivity(PerfectInformationActivity.class);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });

    public BindingCommand vipOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                startActivity(OpenVIPPrivilegesActivity.class);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });

    public BindingCommand vipUseOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                startActivity(VipUseListActivity.class);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });

    /**
     * Passes the current user's id under "extra_id", so the homepage opens for this user.
     */
    public BindingCommand personalHomepageOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                Bundle bundle = new Bundle();
                // Reads `userEntity` without the null check used elsewhere in this class.
                bundle.putString("extra_id", userEntity.get().getU_id());
                startActivity(PersonalHomepageActivity.class, bundle);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });
    //跳转到"我的草稿"页面
    public BindingCommand myDraftOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                startActivity(MyDraftActivity.class);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });
    //跳转到"我的消息"页面
    public BindingCommand messageOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                startActivity(MessageActivity.class);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });
    //跳转到"设置"页面
    public BindingCommand settingOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                startActivity(SettingActivity.class);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });
    //跳转到“我的收藏”页面
    public BindingCommand myCollectionOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                startActivity(MyCollectionActivity.class);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });

    //跳转到“创作中心”页面
    public BindingCommand myCreationOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                startActivity(MyCreationActivity.class);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });

    /**
     * Opens the same fans screen as `fansOnClickCommand`. The "FANS_TYPE" extra, set here to
     * "FANS_TYPE_FOCUS", tells that screen to list followed accounts instead of followers.
     */
    public BindingCommand focusOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                Bundle bundle = new Bundle();
                bundle.putString("FANS_TYPE", "FANS_TYPE_FOCUS");
                startActivity(MyFansActivity.class, bundle);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });

    /**
     * Uses the same screen as the focus command, with "FANS_TYPE_FANS" selecting the follower
     * list.
     */
    public BindingCommand fansOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                Bundle bundle = new Bundle();
                bundle.putString("FANS_TYPE", "FANS_TYPE_FANS");
                startActivity(MyFansActivity.class, bundle);
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });


    /**
     * Picks a destination from the `identity` value returned by the last load. "1" and "2" open a
     * web page for the service `tid`, "3" opens the course screen, and "-1" shows a toast.
     */
    public BindingCommand myServiceOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (uc.loginStateObservable.get()) {//已经登录
                // Calling `equals` on the literal keeps a null `identity` from throwing. A null
                // value, or any value outside "-1" through "3", matches no branch, so the click
                // does nothing.
                if ("-1".equals(identity.get())) {
                    ToastUtils.showShort("您还没有发布任何服务哟！");
                } else if ("1".equals(identity.get())) {
                    //跳转到培训院校详情
                    Bundle bundle = new Bundle();
                    // Builds the URL by plain concatenation without encoding. For example, with
                    // `tid` "42" and user id "7" the result is `PXYX_DETAIL` followed by
                    // "?id=42&uid=7". With no user it ends in "&uid=".
                    String url = Constants.PXYX_DETAIL + "?id=" + tid.get() + "&uid=" + (userEntity.get() == null ? "" : userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("TOOLBAR_TITLE", "培训院校详情");
                    startActivity(AgentWebActivity.class, bundle);
                } else if ("2".equals(identity.get())) {
                    //跳转到运动场馆详情
                    Bundle bundle = new Bundle();
                    // Same URL shape as the identity "1" branch, but with the `YDCG_DETAIL` base.
                    String url = Constants.YDCG_DETAIL + "?id=" + tid.get() + "&uid=" + (userEntity.get() == null ? "" : userEntity.get().getU_id());
                    bundle.putString(Constants.WEB_URL, url);
                    bundle.putString("TOOLBAR_TITLE", "运动场馆详情");
                    startActivity(AgentWebActivity.class, bundle);
                } else if ("3".equals(identity.get())) {
                    // Identity "3" opens the course screen with no extras, so that screen gets
                    // neither `tid` nor the user id from here.
                    startActivity(CourseAdditionalActivity.class);
                }
            } else {//没有登录
                startActivity(LoginActivity.class);
            }
        }
    });


}

/*
 * Hosts five bottom-tab fragments in one container and switches between them by hiding and
 * showing, adding each fragment only the first time its tab is selected. mFragments holds all five
 * instances in tab order, and the fragments array marks which of them have been added.
 * initFragment must add slot 0 before the tab listener can hide fragments[old]. On each resume the
 * stored user is reloaded and user info is requested, and setUnreadNum toggles the marker on the
 * last tab. updateApp runs an update check and parses its JSON reply by hand.
 */
package com.prisania.tutorunion.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivityIndexBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.fragment.DeepFragment;
import com.prisania.tutorunion.ui.fragment.FocusFragment;
import com.prisania.tutorunion.ui.fragment.IndexFragment;
import com.prisania.tutorunion.ui.fragment.MyFragment;
import com.prisania.tutorunion.ui.fragment.QuestionFragment;
import com.prisania.tutorunion.ui.vm.IndexViewModel;
import com.prisania.tutorunion.utils.OkGoUpdateHttpUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity extends BaseActivity<ActivityIndexBinding, IndexViewModel> {

    private NavigationController navigationController;
    //管理Fragment使用
    private Fragment[] fragments = new Fragment[5];
    private List<Fragment> mFragments;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_index;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public IndexViewModel initViewModel() {
        return new IndexViewModel(this);
    }

    @Override
    public void initData() {
        // The fragment setup comes first because the tab listener registered in initBottomTab
        // hides fragments[old], and only slot 0 is filled beforehand.
        initFragment();
        initBottomTab();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.updateApp.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Resetting the flag fires this callback again, but the false value stops the
                // second call from doing anything.
                if (viewModel.updateApp.get()) {
                    viewModel.updateApp.set(false);
                }
            }
        });
    }

    public void setUnreadNum(int num) {
        // Any positive count turns on the message marker of tab 4, the fifth tab. Zero or a
        // negative count clears it.
        if (num > 0) {
            navigationController.setHasMessage(4, true);
        } else {
            navigationController.setHasMessage(4, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        // User info is requested only when a user is stored. Without one, the marker is cleared
        // directly.
        if (viewModel.userEntity.get() != null) {
            viewModel.networkRequest("NETWORK_REQUEST_GET_USER_INFO");
        }else {
            navigationController.setHasMessage(4,false);
        }
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new QuestionFragment());
        mFragments.add(new FocusFragment());
        mFragments.add(new IndexFragment());
        mFragments.add(new DeepFragment());
        mFragments.add(new MyFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager brings back the old fragments in
        // frameLayout. Removing them stops them from overlapping the fresh instances added here.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.frameLayout) {
                    transaction.remove(f);
                }
            }
        }
        fragments[0] = mFragments.get(0);
        setCurrentFragment(0);
        transaction.add(R.id.frameLayout, fragments[0]);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置底部标题栏
     */
    private void initBottomTab() {
        navigationController = binding.pagerBottomTab.custom()
                .addItem(newItem(R.mipmap.tab_bottom_question_normal, R.mipmap.tab_bottom_question_selected, "解惑"))
                .addItem(newItem(R.mipmap.tab_bottom_focus_normal, R.mipmap.tab_bottom_focus_selected, "关注"))
                .addItem(newItem(R.mipmap.tab_bottom_index_normal, R.mipmap.tab_bottom_index_selected, "健身干货"))
                .addItem(newItem(R.mipmap.tab_bottom_deep_normal, R.mipmap.tab_bottom_deep_selected, "深造"))
                .addItem(newItem(R.mipmap.tab_bottom_my_normal, R.mipmap.tab_bottom_my_selected, "我的"))
                .build();
        // The first tab is selected before the listener is attached, so this initial selection
        // runs no transaction; slot 0 has already been added by initFragment.
        navigationController.setSelect(0);

        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Example: the first tap on tab 2 while on tab 0 adds IndexFragment, hides
                // fragments[0] and shows fragments[2]. Later taps between those tabs only hide and
                // show.
                if (fragments[index] == null) {
                    fragments[index] = mFragments.get(index);
                    transaction.add(R.id.frameLayout, fragments[index]);
                }
                setCurrentFragment(index);
                transaction.hide(fragments[old]).show(fragments[index]);
                // commitAllowingStateLoss lets the switch go through even after the state has been
                // saved; a change made then may be lost when the activity is restored.
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onRepeat(int index) {
            }
        });
    }

    private void setCurrentFragment(int index) {
        // Only index 4 writes to the shared Constants.CURRENT_FRAGMENT. Any other tab leaves the
        // previous value, so moving from tab 4 to tab 0 keeps "FRAGMENT_MY".
        switch (index) {
            case 4:
                Constants.CURRENT_FRAGMENT = "FRAGMENT_MY";
                break;
        }
    }


    /**
     * Makes a tab item that switches between the normal and checked icon, with gray text by
     * default and primary-colored text when selected.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(ContextCompat.getColor(this, R.color.fontColorGray_bfbfbf));
        normalItemView.setTextCheckedColor(ContextCompat.getColor(this, R.color.colorPrimary));
        return normalItemView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancel result with request code 99 produces a toast, one saying the user
        // cancelled the package update. Every other result is ignored.
        switch (resultCode) {
            case RESULT_OK:
                break;
            case RESULT_CANCELED:
                switch (requestCode) {
                    case 99:
                        ToastUtils.showShort("用户取消了安装包的更新");
                        break;
                }
                break;
        }
    }


    /**
     * 更新app
     */
    public void updateApp() {
        //这个是非必须参数，可以不填
        Map<String, String> params = new HashMap<>();
        // The current version name is sent as the "version" field of the POST to updateAppUrl.
        params.put("version", AppUpdateUtils.getVersionName(this));
        new UpdateAppManager.Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                //必须设置，更新地址
                .setUpdateUrl(RetrofitClient.updateAppUrl)
                //全局异常捕获
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // Exceptions from the check are only printed; nothing is shown to the
                        // user.
                        e.printStackTrace();
                    }
                })
                .setPost(true)
                //设置请求参数，可选
                .setParams(params)
                .setTopPic(R.mipmap.top_8)
                //为按钮，进度条设置颜色。
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // The bean starts empty and is filled only when "status" is true. "result"
                        // is read as text and parsed again, so it may be either a nested object or
                        // a JSON string. av_url is required, but av_version falls back to an empty
                        // string. A JSONException, such as a missing av_url, leaves the bean as it
                        // was before the setters ran.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            boolean isUpdate = jsonObject.getBoolean("status");
                            if (isUpdate) {
                                String result = jsonObject.getString("result");
                                JSONObject object = new JSONObject(result);
                                String updateUrl = object.getString("av_url");
                                String newVersion = object.optString("av_version");
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate("Yes")
                                        //（必须）新版本号，
                                        .setNewVersion(newVersion)
                                        //（必须）下载地址
                                        .setApkFileUrl(updateUrl)
                                        .setConstraint(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // The library calls hasNewApp once the parsed bean marks an update, and
                        // this shows the update dialog; the update is not forced because
                        // constraint is false.
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {

                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {

                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                    }
                });
    }

}

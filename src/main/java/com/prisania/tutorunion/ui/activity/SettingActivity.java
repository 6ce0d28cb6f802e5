/*
 * Settings screen that opens the about and user-agreement pages in AgentWebProtocolActivity,
 * clears the directory OkHttp3Downloader reports as its default cache, and shows that directory's
 * size. The URL and toolbar title reach the web activity as Bundle extras under Constants.WEB_URL
 * and TOOLBAR_TITLE. Each onResume reloads the stored user and recomputes the cache size, so the
 * account and logout rows and the size label follow changes made on other screens.
 */
package com.prisania.tutorunion.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.databinding.ActivitySettingBinding;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.ui.vm.UserViewModel;
import com.prisania.tutorunion.utils.DataCleanManager;
import com.prisania.tutorunion.utils.OkHttp3Downloader;

import java.io.File;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, UserViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public UserViewModel initViewModel() {
        return new UserViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();

        findViewById(R.id.activity_setting_ll_about_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The app version is appended as a version query parameter; for example, version
                // code 5 gives ABOUT_ME_DETAIL followed by ?version=5.
                bundle.putString(Constants.WEB_URL, Constants.ABOUT_ME_DETAIL + "?version=" + getVersionCode());
                bundle.putString("TOOLBAR_TITLE", "关于我们");
                startActivity(AgentWebProtocolActivity.class, bundle);
            }
        });

        findViewById(R.id.activity_setting_ll_protocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.WEB_URL, Constants.REGISTER_DETAIL);
                bundle.putString("TOOLBAR_TITLE", "用户协议");
                startActivity(AgentWebProtocolActivity.class, bundle);
            }
        });

        findViewById(R.id.activity_setting_ll_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCleanManager.clearAllCache(OkHttp3Downloader.getDefaultCacheDir(SettingActivity.this));
                // The label is set to 0K directly rather than measured again from the directory.
                binding.activitySettingTvCacheSize.setText("0K");
                ToastUtils.showShort("缓存已清除");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null result from the user query is treated as logged out, which hides the logout and
        // account rows; any user shows both.
        viewModel.userEntity.set(DBCipherManager.getInstance(this).queryUserData("", ""));
        if (viewModel.userEntity.get() == null) {
            binding.activitySettingLlRtvLogout.setVisibility(View.GONE);
            binding.activitySettingLlAccount.setVisibility(View.GONE);
        } else {
            binding.activitySettingLlRtvLogout.setVisibility(View.VISIBLE);
            binding.activitySettingLlAccount.setVisibility(View.VISIBLE);
        }
        calculateCache();
    }

    //计算缓存的大小
    private void calculateCache() {
        // Only an existing cache directory is measured; if measuring throws, the stack trace is
        // printed and the label keeps its previous text.
        File file = OkHttp3Downloader.getDefaultCacheDir(this);
        if (file.exists()) {
            try {
                String size = DataCleanManager.getTotalCacheSize(file);
                binding.activitySettingTvCacheSize.setText(size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

// Stand-in for update-app (com.vector.update_app, not served in a usable form): asks the update URL through the given HttpManager, shows a plain AlertDialog, hands the APK download to the HttpManager and opens the installer.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {

    /** Request code of the installer screen; IndexActivity.onActivityResult checks it. */
    private static final int REQUEST_INSTALL = 99;

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private final Map<String, String> params;
    private final ExceptionHandler exceptionHandler;
    private final IUpdateDialogFragmentListener dialogListener;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
        params = builder.params == null ? new HashMap<String, String>() : builder.params;
        exceptionHandler = builder.exceptionHandler;
        dialogListener = builder.dialogListener;
    }

    /**
     * Sends params to the update URL (POST or GET), lets the callback parse the answer and calls
     * hasNewApp or noNewApp on the UI thread. onAfter comes once the answer or the error is in.
     */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        UpdateAppBean bean = null;
                        try {
                            bean = callback.parseJson(result);
                        } catch (Exception e) {
                            if (exceptionHandler != null) {
                                exceptionHandler.onException(e);
                            }
                        }
                        if (bean != null && bean.isUpdate()) {
                            updateApp = bean;
                            callback.hasNewApp(bean, UpdateAppManager.this);
                        } else {
                            callback.noNewApp("没有新版本");
                        }
                    }
                });
            }

            @Override
            public void onError(final String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        callback.noNewApp(error);
                    }
                });
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    /**
     * Shows the new version in a plain dialog. A constrained update has no "later" button and
     * cannot be cancelled.
     */
    public void showDialogFragment() {
        if (updateApp == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("是否升级到" + updateApp.getNewVersion() + "版本？")
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("立即升级", (d, which) -> download());
        if (!updateApp.isConstraint()) {
            dialog.setNegativeButton("以后再说", (d, which) -> {
                if (dialogListener != null) {
                    dialogListener.onUpdateNotifyDialogCancel(updateApp);
                }
            });
        }
        dialog.show();
    }

    /**
     * The APK is fetched straight through the app's HttpManager, with no progress shown and no
     * notification; update-app runs the download in its own service with a progress display.
     */
    private void download() {
        String url = updateApp.getApkFileUrl();
        String fileName = url == null ? "" : Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        httpManager.download(url, dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onResponse(final File file) {
                activity.runOnUiThread(() -> {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivityForResult(install, REQUEST_INSTALL);
                });
            }

            @Override
            public void onError(final String error) {
                activity.runOnUiThread(() -> Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show());
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params;
        private ExceptionHandler exceptionHandler;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** Accepted; the plain dialog has no top picture. */
        public Builder setTopPic(int topPic) {
            return this;
        }

        /** Accepted; the plain dialog keeps the system colours. */
        public Builder setThemeColor(int themeColor) {
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}

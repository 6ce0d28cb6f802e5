/*
 * Base activity that builds a data-bound screen around a view model and adds navigation, image
 * picking and small helpers. onCreate makes sure BaseApplication holds an Application, inflates
 * the layout, creates and binds the view model, then runs the setup hooks, and onDestroy passes on
 * to the view model. showPhotoDialog and onActivityResult share photoRequestCode, so only the
 * picker's result is changed, by adding a file path to its Intent. The remaining methods are
 * independent helpers.
 */
package com.prisania.lib_core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * MVVM activity: inflates the layout with data binding, binds the view model to the variable
 * initVariableId(), then calls initData(), initViewObservable() and viewModel.onCreate() in that
 * order (view models read values that initData() sets).
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected V binding;
    protected VM viewModel;

    /**
     * Request code of the open photo chooser, -1 when none.
     */
    private int photoRequestCode = -1;

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers an Application that does not extend BaseApplication; toasts and preferences read
        // BaseApplication.getInstance(), which would otherwise stay null.
        if (BaseApplication.getInstance() == null) {
            BaseApplication.setApplication(getApplication());
        }
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        // The id must be a variable declared by this layout; otherwise setVariable returns false
        // and binds nothing.
        binding.setVariable(initVariableId(), viewModel);
        initData();
        initViewObservable();
        viewModel.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate failed before the view model was assigned.
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The Activity passed in, not this one, launches the screen and receives the result.
     */
    public void startActivityForResult(Activity activity, Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the system image picker. The result comes back to onActivityResult with requestCode;
     * the picked file path is in the "image" extra (filled in here from the returned Uri when the
     * picker did not set it).
     */
    public void showPhotoDialog(int requestCode) {
        photoRequestCode = requestCode;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers no result for a negative request code, so the -1 sentinel never matches
        // a real picker result.
        if (requestCode == photoRequestCode) {
            // Cleared first so a later result that reuses the code is left untouched.
            photoRequestCode = -1;
            if (resultCode == RESULT_OK && data != null && data.getStringExtra("image") == null
                    && data.getData() != null) {
                data.putExtra("image", getImagePath(data.getData()));
            }
        }
    }

    private String getImagePath(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                // A null cursor, no row or a null column all fall back to the Uri path below.
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // fall back to the Uri path
            }
        }
        // For a content Uri this is the provider's path, not a file on disk.
        return uri.getPath();
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // With no focused view, the decor view's window token is used instead.
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Formats a picked date as yyyy-MM-dd.
     */
    public String getTime(Date date) {
        // A new formatter on each call, since SimpleDateFormat keeps mutable state; month and day
        // are padded to two digits.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

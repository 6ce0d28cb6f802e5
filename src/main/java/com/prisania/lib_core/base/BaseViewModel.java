package com.prisania.lib_core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.lib_core.binding.command.BindingAction;
import com.prisania.lib_core.binding.command.BindingCommand;

/**
 * Base of the view models. context is the hosting Activity (also for the Fragment constructor).
 * onCreate() runs after the view's initData() and initViewObservable(); onDestroy() when the view goes away.
 */
public class BaseViewModel {

    protected Context context;
    protected Fragment fragment;

    private MaterialDialog dialog;

    /**
     * Toolbar title shared by several layouts.
     */
    public ObservableField<String> toolbarTitle = new ObservableField<>();
    /**
     * Set by subclasses in onDestroy so late responses can be ignored.
     */
    public ObservableBoolean isFinish = new ObservableBoolean(false);
    /**
     * Which picture the user wants to choose; the activity opens the chooser each time it is set.
     */
    public ObservableField<String> showPhotoChooseObservable = new ObservableField<String>() {
        @Override
        public void set(String value) {
            // A second tap on the same picture sets the same value: it must open the chooser again.
            if (value == get()) {
                notifyChange();
            } else {
                super.set(value);
            }
        }
    };

    /**
     * Toolbar back button: closes the Activity.
     */
    public BindingCommand backOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    });

    public BaseViewModel(Context context) {
        this.context = context;
    }

    public BaseViewModel(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity() != null ? fragment.getActivity() : fragment.getContext();
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    /**
     * Shows the indeterminate progress dialog; only one is open at a time.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(context)
                    .content("请稍候...")
                    .progress(true, 0)
                    .canceledOnTouchOutside(false)
                    .build();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The result goes to the Fragment when built with one, otherwise to the Activity.
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }
}

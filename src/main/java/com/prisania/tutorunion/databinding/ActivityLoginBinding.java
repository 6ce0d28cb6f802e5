/*
 * Builds a binding over the inflated login layout and keeps it in step with a LoginViewModel
 * through a set of dirty bits. setViewModel, a change in the phone or password field, and
 * invalidateAll each set a bit and ask for a rebind. executeBindings later takes and clears the
 * bits under a lock and refreshes only the views those bits touch. Edits in the two text fields
 * come back through inverse listeners that write into the view model, which in turn marks that
 * field dirty. The static inflate and bind factories create instances, and bind checks the root
 * tag first.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.LoginViewModel;
import com.flyco.roundview.RoundTextView;

/**
 * Connects the login layout to LoginViewModel: phone and password are bound both ways, and the
 * back, remember, forgot-password, login, register and protocol views run the matching commands.
 * The remember icon is switched by the activity.
 */
public class ActivityLoginBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_login_iv_remember, 9);
        sViewsWithIds.put(R.id.activity_login_tv_protocal, 10);
    }
    // views
    @NonNull
    public final EditText activityLoginEtPassword;
    @NonNull
    public final EditText activityLoginEtPhone;
    @NonNull
    public final ImageView activityLoginIvRemember;
    @NonNull
    public final LinearLayout activityLoginLlRemember;
    @NonNull
    public final RoundTextView activityLoginRtvLogin;
    @NonNull
    public final TextView activityLoginTvForgetPassword;
    @NonNull
    public final TextView activityLoginTvProtocal;
    @NonNull
    public final TextView activityLoginTvRegister;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView8;
    // variables
    @Nullable
    private LoginViewModel mViewModel;

    /**
     * Writes the typed phone number back into viewModel.phone.
     */
    private InverseBindingListener activityLoginEtPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(activityLoginEtPhone);
            // localize variables for thread safety
            // viewModel
            com.prisania.tutorunion.ui.vm.LoginViewModel viewModel = mViewModel;
            // viewModel.phone
            ObservableField<String> viewModelPhone = null;

            // When there is no view model, or its phone field is null, the typed text is dropped.
            // Otherwise set fires onFieldChange with local id 0, which marks bit 0x1 and schedules
            // a pass that writes the same text back into the box.
            if ((viewModel) != (null)) {
                viewModelPhone = viewModel.phone;
                if ((viewModelPhone) != (null)) {
                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the typed password back into viewModel.password.
     */
    private InverseBindingListener activityLoginEtPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(activityLoginEtPassword);
            // localize variables for thread safety
            // viewModel
            com.prisania.tutorunion.ui.vm.LoginViewModel viewModel = mViewModel;
            // viewModel.password
            ObservableField<String> viewModelPassword = null;

            // Follows the same path as the phone listener. A null view model or field drops the
            // text; otherwise the set marks bit 0x2 through onFieldChange with local id 1.
            if ((viewModel) != (null)) {
                viewModelPassword = viewModel.password;
                if ((viewModelPassword) != (null)) {
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Expects an inflated activity_login tree. mapBindings fills an 11-slot array: slots 0 to 8
     * are found by binding tag, and slots 9 and 10 by id.
     */
    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed fields: 0 phone, 1 password.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityLoginEtPassword = (EditText) bindings[3];
        // Clears the tag used to find this view. The views in slots 9 and 10 were found by id and
        // get no setTag(null) call.
        this.activityLoginEtPassword.setTag(null);
        this.activityLoginEtPhone = (EditText) bindings[2];
        this.activityLoginEtPhone.setTag(null);
        this.activityLoginIvRemember = (ImageView) bindings[9];
        this.activityLoginLlRemember = (LinearLayout) bindings[4];
        this.activityLoginLlRemember.setTag(null);
        this.activityLoginRtvLogin = (RoundTextView) bindings[6];
        this.activityLoginRtvLogin.setTag(null);
        this.activityLoginTvForgetPassword = (TextView) bindings[5];
        this.activityLoginTvForgetPassword.setTag(null);
        this.activityLoginTvProtocal = (TextView) bindings[10];
        this.activityLoginTvRegister = (TextView) bindings[7];
        this.activityLoginTvRegister.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets only the full-refresh bit 0x8 and schedules the first pass, which reads both
        // fields, installs the text watchers and binds the click commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 lies inside every mask executeBindings tests
                // (0xd, 0xe, 0xc, 0x8), so all views refresh and any bits already set add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled. Any other id returns false, so the caller knows this
        // layout has no such variable.
        if (1 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // The field is assigned before the bit is set. Bit 0x4 lies in the masks 0xd, 0xe and 0xc,
        // so the next pass re-reads phone, password and all six commands, but it does not
        // reinstall the text watchers, which need 0x8.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots passed to updateRegistration in executeBindings: 0 for phone
        // and 1 for password. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        // ObservableField reports fieldId 0 when its value is set. Returning true lets the base
        // class schedule a rebind for bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        // Follows the same rule as the phone field, but sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change that arrives while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelPhone = null;
        java.lang.String viewModelPhoneGet = null;
        ObservableField<String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelRememberShowSwitchOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelToForgetPwdOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelLoginOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelToRegisterOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelLookProtocolOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.LoginViewModel viewModel = mViewModel;

        // 0xd covers phone, view model and full refresh. Example: typing a digit sets only 0x1, so
        // this block and the phone setText run. The password block (0xe) and the click block (0xc)
        // are skipped, because 0x1 & 0xe and 0x1 & 0xc are both zero.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Called even when the field is null. It moves the listener in slot 0 to the
                // current phone field, and with null it just drops the old one, so the field of a
                // replaced view model stops triggering rebinds.
                updateRegistration(0, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(1, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        // Commands are read only when the view model is replaced (0x4) or on a full refresh (0x8).
        // With no view model they stay null and are passed on as null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.rememberShowSwitchOnClickCommand
                    viewModelRememberShowSwitchOnClickCommand = viewModel.rememberShowSwitchOnClickCommand;
                    // read viewModel.toForgetPwdOnClickCommand
                    viewModelToForgetPwdOnClickCommand = viewModel.toForgetPwdOnClickCommand;
                    // read viewModel.loginOnClickCommand
                    viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                    // read viewModel.toRegisterOnClickCommand
                    viewModelToRegisterOnClickCommand = viewModel.toRegisterOnClickCommand;
                    // read viewModel.lookProtocolOnClickCommand
                    viewModelLookProtocolOnClickCommand = viewModel.lookProtocolOnClickCommand;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.activityLoginEtPassword, viewModelPasswordGet);
        }
        // Only a full refresh installs the watchers. They read mViewModel each time they fire, so
        // replacing the view model needs no new watchers.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.activityLoginEtPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityLoginEtPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityLoginEtPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityLoginEtPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.activityLoginEtPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Each view gets the command for its role; mboundView1 gets backOnClickCommand and
            // mboundView8 gets lookProtocolOnClickCommand.
            ViewAdapter.onClickCommand(this.activityLoginLlRemember, viewModelRememberShowSwitchOnClickCommand, false);
            ViewAdapter.onClickCommand(this.activityLoginRtvLogin, viewModelLoginOnClickCommand, false);
            ViewAdapter.onClickCommand(this.activityLoginTvForgetPassword, viewModelToForgetPwdOnClickCommand, false);
            ViewAdapter.onClickCommand(this.activityLoginTvRegister, viewModelToRegisterOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelLookProtocolOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_login into root and returns the binding it creates for
        // that view.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached, and bind then checks its root tag.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of activity_login carries the tag layout/activity_login_0. Any other view, or
        // one with a null tag, throws.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

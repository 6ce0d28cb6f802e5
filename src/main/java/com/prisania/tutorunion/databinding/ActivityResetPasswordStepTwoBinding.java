/*
 * Binds the second reset-password screen's seven views to a ResetPasswordModel in both directions.
 * Model values flow to the views through dirty-flag bits: setViewModel, invalidateAll and
 * onFieldChange set bits and request a rebind, and executeBindings clears the bits, reads the
 * model once and pushes only the affected values. User edits flow back through four
 * InverseBindingListeners that copy each view's text into the matching ObservableField. Those
 * listeners are attached only on a full invalidate pass. The mutable state is mDirtyFlags, guarded
 * by synchronized(this), and mViewModel.
 */
package com.prisania.tutorunion.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityResetPasswordStepTwoBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both lookup tables stay null, so mapBindings is given no included layouts and no id-only
     * views to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.flyco.roundview.RoundTextView activity;
    /**
     * This view shows sendCode and takes sendCodeOnClickCommand; its text is also bound back into
     * sendCode.
     */
    @NonNull
    public final com.flyco.roundview.RoundTextView activityResetPasswordStepTwoRtvSendCode;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backImage;
    @NonNull
    private final android.widget.EditText codeEdit;
    @NonNull
    private final android.widget.EditText passwordEdit;
    @NonNull
    private final android.widget.EditText confirmPasswordEdit;
    // variables
    @Nullable
    private com.prisania.tutorunion.ui.vm.ResetPasswordModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener sendCodeTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the send-code view's current text into viewModel.sendCode. It does nothing if no
        // view model is set or its sendCode field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.sendCode.get()
            //         is viewModel.sendCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(activityResetPasswordStepTwoRtvSendCode);
            // viewModel
            com.prisania.tutorunion.ui.vm.ResetPasswordModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.sendCode != null
                boolean viewModelSendCodeJavaLangObjectNull = false;
                // viewModel.sendCode
                android.databinding.ObservableField<java.lang.String> viewModelSendCode = null;

                viewModelSendCode = viewModel.sendCode;

                viewModelSendCodeJavaLangObjectNull = (viewModelSendCode) != (null);
                if (viewModelSendCodeJavaLangObjectNull) {




                    viewModelSendCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies codeEdit's text into viewModel.code when both exist. The set notifies the field,
     * which re-enters onFieldChange with local id 0 and schedules a rebind of codeEdit.
     */
    private android.databinding.InverseBindingListener codeTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
            // viewModel
            com.prisania.tutorunion.ui.vm.ResetPasswordModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel.code
            android.databinding.ObservableField<java.lang.String> viewModelCode = null;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same write-back for passwordEdit into viewModel.password, guarded against a null model or
     * field.
     */
    private android.databinding.InverseBindingListener passwordTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            // viewModel
            com.prisania.tutorunion.ui.vm.ResetPasswordModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same write-back for confirmPasswordEdit into viewModel.confirmPassword, guarded against a
     * null model or field.
     */
    private android.databinding.InverseBindingListener confirmPasswordTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.get()
            //         is viewModel.confirmPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            // viewModel
            com.prisania.tutorunion.ui.vm.ResetPasswordModel viewModel = mViewModel;
            // viewModel.confirmPassword
            android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword = viewModel.confirmPassword;

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ActivityResetPasswordStepTwoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots, and it matches local field ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // Resolves the 7 tagged views of the layout into an array whose indices are fixed by the
        // layout. Index 0 is the root, and the casts below rely on that ordering.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activity = (com.flyco.roundview.RoundTextView) bindings[6];
        // Each view's mapping tag is cleared once it has been picked up, so the tag is not left on
        // the view after binding.
        this.activity.setTag(null);
        this.activityResetPasswordStepTwoRtvSendCode = (com.flyco.roundview.RoundTextView) bindings[3];
        this.activityResetPasswordStepTwoRtvSendCode.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage = (android.widget.ImageView) bindings[1];
        this.backImage.setTag(null);
        this.codeEdit = (android.widget.EditText) bindings[2];
        this.codeEdit.setTag(null);
        this.passwordEdit = (android.widget.EditText) bindings[4];
        this.passwordEdit.setTag(null);
        this.confirmPasswordEdit = (android.widget.EditText) bindings[5];
        this.confirmPasswordEdit.setTag(null);
        // Marks the root view as owned by this binding before the first rebind is scheduled.
        setRootTag(root);
        // Schedules the first pass with only bit 0x20 set. That bit is included in every mask in
        // executeBindings, so the first pass reads every value and also attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces any pending bits with 0x20. That is
                // enough because 0x20 alone already selects every binding in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field change not yet executed, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 1 is known; any other id leaves the binding untouched and reports
            // false to the caller.
            if (1 == variableId) {
                setViewModel((com.prisania.tutorunion.ui.vm.ResetPasswordModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.prisania.tutorunion.ui.vm.ResetPasswordModel ViewModel) {
        // A null model is accepted. The next pass then unregisters all four fields, sets the texts
        // to null and passes null click commands.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every mask except 0x20-only, so a new model re-reads all four
            // fields and the click commands but does not reattach text watchers.
            mDirtyFlags |= 0x10L;
        }
        // Property id 1 is the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.prisania.tutorunion.ui.vm.ResetPasswordModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot passed to updateRegistration in executeBindings: 0 code, 1
        // password, 2 sendCode, 3 confirmPassword. Unknown slots return false and set no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSendCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelConfirmPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCode(android.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        // Only field id 0, the whole-value change an ObservableField reports on set, marks the
        // value dirty. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        // Same rule for password, which owns bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendCode(android.databinding.ObservableField<java.lang.String> ViewModelSendCode, int fieldId) {
        // Same rule for sendCode, which owns bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(android.databinding.ObservableField<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        // Same rule for confirmPassword, which owns bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock. A change that arrives while this
        // pass runs sets fresh bits and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelSendCodeOnClickCommand = null;
        java.lang.String viewModelCodeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCode = null;
        // The model is read once into a local, so the whole pass works on the same instance even
        // if setViewModel runs meanwhile.
        com.prisania.tutorunion.ui.vm.ResetPasswordModel viewModel = mViewModel;
        java.lang.String viewModelSendCodeGet = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelConfirmPasswordGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelToSubmitOnClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelSendCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;

        // The mask 0x3f covers bits 0 to 5; if none are set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {



                // The mask 0x31 is code's own bit plus the model bit plus the full-invalidate bit.
                // For example, after setViewModel the flags are 0x10, and 0x10 & 0x31 is nonzero,
                // so code is re-read.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.code
                            viewModelCode = viewModel.code;
                        }
                        // Moves slot 0's listener to the current code field, or drops it when the
                        // field is null. Later sets on the field then reach onFieldChange.
                        updateRegistration(0, viewModelCode);


                        if (viewModelCode != null) {
                            // read viewModel.code.get()
                            viewModelCodeGet = viewModelCode.get();
                        }
                }
                // The commands are plain fields with no registration, so they are refreshed only
                // when the model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x30L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.backOnClickCommand
                            viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                            // read viewModel.sendCodeOnClickCommand
                            viewModelSendCodeOnClickCommand = viewModel.sendCodeOnClickCommand;
                            // read viewModel.toSubmitOnClickCommand
                            viewModelToSubmitOnClickCommand = viewModel.toSubmitOnClickCommand;
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.password;
                        }
                        // Slot 1 tracks the password field.
                        updateRegistration(1, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sendCode
                            viewModelSendCode = viewModel.sendCode;
                        }
                        // Slot 2 tracks the sendCode field.
                        updateRegistration(2, viewModelSendCode);


                        if (viewModelSendCode != null) {
                            // read viewModel.sendCode.get()
                            viewModelSendCodeGet = viewModelSendCode.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.confirmPassword
                            viewModelConfirmPassword = viewModel.confirmPassword;
                        }
                        // Slot 3 tracks the confirmPassword field.
                        updateRegistration(3, viewModelConfirmPassword);


                        if (viewModelConfirmPassword != null) {
                            // read viewModel.confirmPassword.get()
                            viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                        }
                }
        }
        // Submit goes on the view at index 6, send code on index 3, and back on the image at index
        // 1. The command locals are null when no model is set.
        if ((dirtyFlags & 0x30L) != 0) {

            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activity, viewModelToSubmitOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activityResetPasswordStepTwoRtvSendCode, viewModelSendCodeOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backImage, viewModelBackOnClickCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A pure sendCode change (0x4) updates only this view's text. The click bindings above
            // stay as they are.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.activityResetPasswordStepTwoRtvSendCode, viewModelSendCodeGet);
        }
        // The text watchers that drive the inverse listeners are attached only when 0x20 is set,
        // which comes from the constructor or a later invalidateAll. They are not attached on
        // ordinary value changes.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.activityResetPasswordStepTwoRtvSendCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sendCodeTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The value may be null when there is no model or field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEdit, viewModelConfirmPasswordGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.sendCode
        flag 3 (0x8L): viewModel.confirmPassword
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @NonNull
    public static ActivityResetPasswordStepTwoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below does the inflation.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetPasswordStepTwoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil inflates the layout and creates the binding. The
        // cast depends on that layout mapping to this class.
        return (ActivityResetPasswordStepTwoBinding) android.databinding.DataBindingUtil.inflate(inflater, com.prisania.tutorunion.R.layout.activity_reset_password_step_two, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityResetPasswordStepTwoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetPasswordStepTwoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated unattached and then checked and bound through
        // bind.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_reset_password_step_two, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityResetPasswordStepTwoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetPasswordStepTwoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Binding a view from any other layout fails here
        // with a RuntimeException instead of failing later with casts of the wrong view types.
        if (!"layout/activity_reset_password_step_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetPasswordStepTwoBinding(bindingComponent, view);
    }
}

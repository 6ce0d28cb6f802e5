/*
 * Keeps three password text fields and a ChangePasswordViewModel in step in both directions and
 * wires the model's two click commands. From model to view, executeBindings registers listeners on
 * password, newPassword and confirmPassword in slots 0–2; when one changes, onFieldChange raises
 * its bit (0x1, 0x2 or 0x4) and the next pass copies only that field's value into its EditText.
 * From view to model, text watchers attached on the full-refresh pass call the three
 * InverseBindingListeners, which write the typed text into the matching field. setViewModel raises
 * 0x8, which makes the next pass re-read all three fields and both commands.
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

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.ChangePasswordViewModel;
import com.flyco.roundview.RoundTextView;

/**
 * Connects the change-password layout to ChangePasswordViewModel: the three password fields are
 * bound both ways to password, newPassword and confirmPassword, the submit button runs
 * submitChangePassword and the back button backOnClickCommand.
 */
public class ActivityChangePasswordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final EditText activityChangePasswordEtConfirmPassword;
    @NonNull
    public final EditText activityChangePasswordEtNewPassword;
    @NonNull
    public final EditText activityChangePasswordEtPassword;
    @NonNull
    public final RoundTextView activityChangePasswordRtvSubmit;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private ChangePasswordViewModel mViewModel;

    /**
     * Writes the typed text back into viewModel.password. With no view model or field the text
     * stays only in the view.
     */
    private InverseBindingListener activityChangePasswordEtPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(activityChangePasswordEtPassword);
            // localize variables for thread safety
            // viewModel
            com.prisania.tutorunion.ui.vm.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.password
            ObservableField<String> viewModelPassword = null;

            // The model or the field may still be null when the user types, for example before
            // setViewModel; the text then stays only in the view.
            if ((viewModel) != (null)) {
                viewModelPassword = viewModel.password;
                if ((viewModelPassword) != (null)) {
                    // Setting the field fires its listener, so onFieldChange raises bit 0x1 and
                    // the next pass writes the same text back; TextViewBindingAdapter.setText
                    // returns early when the text is unchanged, which keeps this round trip from
                    // looping or moving the cursor.
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for viewModel.newPassword.
     */
    private InverseBindingListener activityChangePasswordEtNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            //         is viewModel.newPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(activityChangePasswordEtNewPassword);
            // localize variables for thread safety
            // viewModel
            com.prisania.tutorunion.ui.vm.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.newPassword
            ObservableField<String> viewModelNewPassword = null;

            if ((viewModel) != (null)) {
                viewModelNewPassword = viewModel.newPassword;
                if ((viewModelNewPassword) != (null)) {
                    // As with password, this set comes back through bit 0x2 and into this same
                    // EditText, where the unchanged text is skipped.
                    viewModelNewPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for viewModel.confirmPassword.
     */
    private InverseBindingListener activityChangePasswordEtConfirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.get()
            //         is viewModel.confirmPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(activityChangePasswordEtConfirmPassword);
            // localize variables for thread safety
            // viewModel
            com.prisania.tutorunion.ui.vm.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.confirmPassword
            ObservableField<String> viewModelConfirmPassword = null;

            if ((viewModel) != (null)) {
                viewModelConfirmPassword = viewModel.confirmPassword;
                if ((viewModelConfirmPassword) != (null)) {
                    // Echoes back through bit 0x4 in the same way.
                    viewModelConfirmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed fields: 0 password, 1 newPassword, 2 confirmPassword.
        super(bindingComponent, root, 3);
        // Six slots, all from binding tags since sViewsWithIds is null: 0 the root, 1 the back
        // image, 2 the old password, 3 the new password, 4 the confirmation and 5 the submit
        // button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityChangePasswordEtConfirmPassword = (EditText) bindings[4];
        // Every view here is a bound view, so each one's tag is cleared after mapping.
        this.activityChangePasswordEtConfirmPassword.setTag(null);
        this.activityChangePasswordEtNewPassword = (EditText) bindings[3];
        this.activityChangePasswordEtNewPassword.setTag(null);
        this.activityChangePasswordEtPassword = (EditText) bindings[2];
        this.activityChangePasswordEtPassword.setTag(null);
        this.activityChangePasswordRtvSubmit = (RoundTextView) bindings[5];
        this.activityChangePasswordRtvSubmit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root, then invalidateAll replaces the all-ones starting
        // flags with 0x10 so the first pass reads everything and attaches the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full refresh because every mask in executeBindings
                // includes it: 0x19, 0x1a, 0x1c, 0x18 and 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask except 0x10, so a new model re-reads and re-registers all
            // three fields and both commands but leaves the watchers already attached; those read
            // mViewModel on each keystroke and so follow the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ChangePasswordViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 password, 1
        // newPassword, 2 confirmPassword; the casts rely on those slots holding
        // ObservableField<String>. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewPassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; any other id is
        // ignored and returns false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(ObservableField<String> ViewModelNewPassword, int fieldId) {
        // Same rule for newPassword, raising 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(ObservableField<String> ViewModelConfirmPassword, int fieldId) {
        // Same rule for confirmPassword, raising 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear inside one lock, so a field change that arrives during this pass
            // raises a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        ObservableField<String> viewModelNewPassword = null;
        java.lang.String viewModelNewPasswordGet = null;
        ObservableField<String> viewModelConfirmPassword = null;
        java.lang.String viewModelConfirmPasswordGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelSubmitChangePassword = null;
        com.prisania.tutorunion.ui.vm.ChangePasswordViewModel viewModel = mViewModel;

        // 0x19 is full refresh 0x10, model 0x8 or password 0x1. Example: a change to newPassword
        // alone gives flags 0x2, and 0x2 & 0x19 = 0, so password is neither re-read nor
        // re-registered.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                // Runs even when the field is null: updateRegistration with null drops the slot-0
                // listener from any earlier field, so a replaced model's password no longer
                // triggers passes.
                updateRegistration(0, viewModelPassword);


                // With no model or field the value stays null and null is what setText receives
                // below.
                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        // 0x1a is full refresh, model or newPassword (0x2); registration in slot 1 follows the
        // same rule as slot 0.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelNewPassword = viewModel.newPassword;
                }
                updateRegistration(1, viewModelNewPassword);


                if (viewModelNewPassword != null) {
                    // read viewModel.newPassword.get()
                    viewModelNewPasswordGet = viewModelNewPassword.get();
                }
        }
        // 0x1c is full refresh, model or confirmPassword (0x4); slot 2 is registered the same way.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = viewModel.confirmPassword;
                }
                updateRegistration(2, viewModelConfirmPassword);


                if (viewModelConfirmPassword != null) {
                    // read viewModel.confirmPassword.get()
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                }
        }
        // The commands are plain fields and are not observed, so they are read only on a full
        // refresh or a new model (0x18); a field change alone leaves them as they are.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.submitChangePassword
                    viewModelSubmitChangePassword = viewModel.submitChangePassword;
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.activityChangePasswordEtConfirmPassword, viewModelConfirmPasswordGet);
        }
        // Watchers are attached only on the full-refresh pass; since the listeners look up
        // mViewModel at each change, later passes do not need to attach them again.
        if ((dirtyFlags & 0x10L) != 0) {

            // The before, on and after callbacks are null; only the inverse listener is attached,
            // and it runs on each change of the text.
            TextViewBindingAdapter.setTextWatcher(this.activityChangePasswordEtConfirmPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityChangePasswordEtConfirmPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityChangePasswordEtNewPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityChangePasswordEtNewPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityChangePasswordEtPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityChangePasswordEtPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.activityChangePasswordEtNewPassword, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.activityChangePasswordEtPassword, viewModelPasswordGet);
        }
        // Submit and back receive their commands, or null when no model is set.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewAdapter.onClickCommand(this.activityChangePasswordRtvSubmit, viewModelSubmitChangePassword, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attached or not as asked, and builds the binding
        // from the inflated view.
        return DataBindingUtil.<ActivityChangePasswordBinding>inflate(inflater, R.layout.activity_change_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_change_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string; a view from any other layout fails
        // here with a RuntimeException.
        if (!"layout/activity_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.password
        flag 1 (0x2L): viewModel.newPassword
        flag 2 (0x4L): viewModel.confirmPassword
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

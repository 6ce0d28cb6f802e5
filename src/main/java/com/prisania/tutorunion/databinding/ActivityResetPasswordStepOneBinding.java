/*
 * Binds the first reset-password step to a ResetPasswordModel. The phone field is bound in both
 * directions, and click commands are attached to the next-step view and the back image. Model to
 * view: updateRegistration observes viewModel.phone, a change arrives through onFieldChange as bit
 * 0x1, and executeBindings copies the text into the EditText. View to model: the text watcher
 * installed on a full rebind calls mPhoneEditTextAttrChanged, which writes the typed text back
 * into viewModel.phone. Bit 0x2 marks a replaced model and bit 0x4 a full rebind; every flag
 * access is synchronized on this binding.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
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
import com.prisania.tutorunion.ui.vm.ResetPasswordModel;
import com.flyco.roundview.RoundTextView;

public class ActivityResetPasswordStepOneBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are found by id alone; all four come from binding tags, so mapBindings receives
        // null here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RoundTextView activityResetPasswordStepOneRtvNextStep;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ImageView mBackImage;
    @NonNull
    private final EditText mPhoneEditText;
    // variables
    @Nullable
    private ResetPasswordModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener mPhoneEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(mPhoneEditText);
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.phone != null
                    boolean viewModelPhoneJavaLangObjectNull = false;
                    // viewModel
                    com.prisania.tutorunion.ui.vm.ResetPasswordModel viewModel = mViewModel;
                    // viewModel.phone
                    android.databinding.ObservableField<java.lang.String> viewModelPhone = null;



                    // If either the model or its phone field is null, the typed text is silently
                    // not stored anywhere.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelPhone = viewModel.phone;

                        viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                        if (viewModelPhoneJavaLangObjectNull) {




                            viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                        }
                    }
        }
    };

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityResetPasswordStepOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, slot 0, which is used for the phone field.
        super(bindingComponent, root, 1);
        // Four slots, 0 to 3: root layout, back image, phone EditText and next-step view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityResetPasswordStepOneRtvNextStep = (RoundTextView) bindings[3];
        this.activityResetPasswordStepOneRtvNextStep.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBackImage = (ImageView) bindings[1];
        this.mBackImage.setTag(null);
        this.mPhoneEditText = (EditText) bindings[2];
        this.mPhoneEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit remains; it alone passes the 0x4 check that installs the
                // text watcher.
                mDirtyFlags = 0x4L;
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
            setViewModel((ResetPasswordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ResetPasswordModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in the model bit so a pending invalidate bit is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ResetPasswordModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the phone field registered in executeBindings; every other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField sends on set. It marks the
        // phone bit so the next bind copies the new text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelToNextStepOnClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.ResetPasswordModel viewModel = mViewModel;

        // 0x7 covers any of the three bits, so the phone text is re-read on every pass that has
        // work.
        if ((dirtyFlags & 0x7L) != 0) {



                // Commands are re-read only when the model changed or all views were invalidated.
                // For example, flags 0x1 (phone only) give 0x1 & 0x6 = 0, so the click handlers
                // are left as they are.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.toNextStepOnClickCommand
                    viewModelToNextStepOnClickCommand = viewModel.toNextStepOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }


                // read viewModel.phone
                viewModelPhone = viewModel != null ? viewModel.phone : null;

                // Moves the phone listener to the current model's field. Passing null when there
                // is no model drops the old registration.
                updateRegistration(0, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.activityResetPasswordStepOneRtvNextStep, viewModelToNextStepOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mBackImage, viewModelBackOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This stops a value the watcher just wrote back from being set again and moving the
            // cursor.
            TextViewBindingAdapter.setText(this.mPhoneEditText, viewModelPhoneGet);
        }
        // The watcher is installed only on a full rebind. The listener object never changes, so
        // one installation serves every later model.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mPhoneEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mPhoneEditTextAttrChanged);
        }
    }
    @NonNull
    public static ActivityResetPasswordStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetPasswordStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates this layout through DataBindingUtil, which returns the binding for its root.
        return (ActivityResetPasswordStepOneBinding)DataBindingUtil.<ActivityResetPasswordStepOneBinding>inflate(inflater, com.prisania.tutorunion.R.layout.activity_reset_password_step_one, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityResetPasswordStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetPasswordStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes the root through bind for the tag check.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_reset_password_step_one, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityResetPasswordStepOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResetPasswordStepOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact layout tag throws rather than being bound as this screen.
        if (!"layout/activity_reset_password_step_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetPasswordStepOneBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

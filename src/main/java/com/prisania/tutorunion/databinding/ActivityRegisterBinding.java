/*
 * Connects the register screen's views to a RegisterViewModel in both directions. Values flow from
 * five ObservableField<String> fields into the text of the views, and edits flow back into those
 * fields through InverseBindingListener watchers. The view model's click commands are bound to six
 * views. A shared bit set, mDirtyFlags, records what has changed. Setters and field callbacks OR
 * in bits under a lock and request a rebind, and executeBindings later takes and clears the bits
 * and refreshes only the views whose bits are set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.RegisterViewModel;
import com.flyco.roundview.RoundTextView;

/**
 * Holds the views of the register layout and keeps them in sync with mViewModel. All reads and
 * writes of mDirtyFlags are synchronized on this instance.
 */
public class ActivityRegisterBinding extends ViewDataBinding  {

    /**
     * Stays null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by a
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The protocol TextView is found by its id and stored at slot 10, the last of the 11 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.activity_register_tv_protocal, 10);
    }
    /**
     * Public, so callers can reach this view directly; it shows viewModel.sendCode, sends edits
     * back to it, and runs sendCodeOnClickCommand on click.
     */
    @NonNull
    public final RoundTextView activityRegisterRtvSendCode;
    @NonNull
    public final TextView activityRegisterTvProtocal;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout protocolLayout;
    @NonNull
    private final ImageView backImage;
    @NonNull
    private final EditText phoneEditText;
    @NonNull
    private final EditText codeEditText;
    @NonNull
    private final EditText passwordEditText;
    @NonNull
    private final EditText passwordConfirmEditText;
    @NonNull
    private final RoundTextView registerTextView;
    @NonNull
    private final TextView toLoginTextView;
    /**
     * Runs when the send-code view's text changes and copies that text into viewModel.sendCode.
     */
    private InverseBindingListener sendCodeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sendCode.get()
            //         is viewModel.sendCode.set((java.lang.String) callbackArg_0)
            String sendCodeSendCode = TextViewBindingAdapter.getTextString(activityRegisterRtvSendCode);
            // localize variables for thread safety
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sendCode
            ObservableField<String> viewModelSendCode = null;
            // viewModel.sendCode != null
            boolean viewModelSendCodeJavaLangObjectNull = false;



            // Works on the local copy of mViewModel, so a setViewModel call from another thread
            // cannot swap the view model between the null check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSendCode = viewModel.sendCode;

                viewModelSendCodeJavaLangObjectNull = (viewModelSendCode) != (null);
                if (viewModelSendCodeJavaLangObjectNull) {




                    // Writes nothing when either the view model or its sendCode field is null, so
                    // the edit is then kept only in the view.
                    viewModelSendCode.set(((java.lang.String) (sendCodeSendCode)));
                }
            }
        }
    };
    /**
     * Same as sendCodeTextListener, but copies phoneEditText into viewModel.phone.
     */
    private InverseBindingListener phoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            String phoneEditTextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(phoneEditText);
            // localize variables for thread safety
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            ObservableField<String> viewModelPhone = null;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(((java.lang.String) (phoneEditTextandroidTextAttrChanged)));
                }
            }
        }
    };
    /**
     * Copies codeEditText into viewModel.code, skipping the write if either reference is null.
     */
    private InverseBindingListener codeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            String codeEditTextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(codeEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel.code
            ObservableField<String> viewModelCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.set(((java.lang.String) (codeEditTextandroidTextAttrChanged)));
                }
            }
        }
    };
    /**
     * Copies passwordEditText into viewModel.password, skipping the write if either reference is
     * null.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            String passwordEditTextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(passwordEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            ObservableField<String> viewModelPassword = null;
            // viewModel
            RegisterViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (passwordEditTextandroidTextAttrChanged)));
                }
            }
        }
    };
    /**
     * Copies passwordConfirmEditText into viewModel.passwordConfirm, skipping the write if either
     * reference is null.
     */
    private InverseBindingListener passwordConfirmTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordConfirm.get()
            //         is viewModel.passwordConfirm.set((java.lang.String) callbackArg_0)
            String passwordConfirmEditTextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(passwordConfirmEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel.passwordConfirm != null
            boolean viewModelPasswordConfirmJavaLangObjectNull = false;
            // viewModel.passwordConfirm
            ObservableField<String> viewModelPasswordConfirm = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPasswordConfirm = viewModel.passwordConfirm;

                viewModelPasswordConfirmJavaLangObjectNull = (viewModelPasswordConfirm) != (null);
                if (viewModelPasswordConfirmJavaLangObjectNull) {




                    viewModelPasswordConfirm.set(((java.lang.String) (passwordConfirmEditTextandroidTextAttrChanged)));
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x10 mark the code, phone, password, sendCode and passwordConfirm fields, 0x20
     * marks the view model, and 0x40 marks a full refresh. It starts at -1 (all bits set), but the
     * constructor's invalidateAll replaces that with 0x40 straight away.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private RegisterViewModel mViewModel;

    /**
     * Pulls the 11 views out of the inflated layout, stores them in the final fields, and
     * schedules the first full binding pass.
     */
    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable fields this binding can listen to, local ids 0 to 4,
        // matching the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 5);
        // Tagged views land at slots 0 to 9 by their tag index, and the view found by id lands at
        // slot 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityRegisterRtvSendCode = (RoundTextView) bindings[4];
        // Clears the tag that was used only to locate the view, so the tag is free for other uses.
        this.activityRegisterRtvSendCode.setTag(null);
        // This view has no setTag(null) because it was found by id and not by a binding tag.
        this.activityRegisterTvProtocal = (TextView) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.protocolLayout = (LinearLayout) bindings[1];
        this.protocolLayout.setTag(null);
        this.backImage = (ImageView) bindings[2];
        this.backImage.setTag(null);
        this.phoneEditText = (EditText) bindings[3];
        this.phoneEditText.setTag(null);
        this.codeEditText = (EditText) bindings[5];
        this.codeEditText.setTag(null);
        this.passwordEditText = (EditText) bindings[6];
        this.passwordEditText.setTag(null);
        this.passwordConfirmEditText = (EditText) bindings[7];
        this.passwordConfirmEditText.setTag(null);
        this.registerTextView = (RoundTextView) bindings[8];
        this.registerTextView.setTag(null);
        this.toLoginTextView = (TextView) bindings[9];
        this.toLoginTextView.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Sets only 0x40, but every mask tested in executeBindings includes 0x40, so the first
        // pass refreshes every view and also attaches the text watchers.
        invalidateAll();
    }

    /**
     * Forces a complete refresh on the next binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 already covers every other bit in
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any change is recorded but not yet applied; executeBindings resets the
     * flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id. It returns true only for id 1 (viewModel) and false for
     * any other id, ignoring the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            // An unknown id is rejected without changing any state.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. The next binding pass then writes null text to the bound views and binds null
     * click commands.
     */
    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every mask in executeBindings, so a new view model refreshes
            // every field, command and registration.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners on this binding that property 1 (viewModel) changed.
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it here, so several changes in a row are
        // applied in a single pass.
        super.requestRebind();
    }
    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when a registered ObservableField reports a change. localFieldId is the id given to
     * updateRegistration: 0 code, 1 phone, 2 password, 3 sendCode, 4 passwordConfirm.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSendCode((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPasswordConfirm((ObservableField<String>) object, fieldId);
        }
        // Any other id changes nothing and returns false, so no rebind follows.
        return false;
    }
    /**
     * Marks the code text dirty (0x1), but only when fieldId is 0. Any other fieldId returns false
     * and leaves the flags alone.
     */
    private boolean onChangeViewModelCode(ObservableField<String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the phone text dirty (0x2) when fieldId is 0.
     */
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the password text dirty (0x4) when fieldId is 0.
     */
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the sendCode text dirty (0x8) when fieldId is 0.
     */
    private boolean onChangeViewModelSendCode(ObservableField<String> ViewModelSendCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks the passwordConfirm text dirty (0x10) when fieldId is 0.
     */
    private boolean onChangeViewModelPasswordConfirm(ObservableField<String> ViewModelPasswordConfirm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the recorded changes. It first reads the needed values from the view model, with a
     * null check at each step, then writes them to the views, guarding each group with a mask of
     * its own bit plus 0x20 and 0x40.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives during the pass
        // sets fresh bits and is picked up by the next pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCodeGet = null;
        java.lang.String viewModelPhoneGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelToLoginOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelSendCodeOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelLookProtocolOnClickCommand = null;
        java.lang.String viewModelPasswordConfirmGet = null;
        ObservableField<String> viewModelCode = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelRegisterOnClickCommand = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelSendCodeGet = null;
        ObservableField<String> viewModelSendCode = null;
        com.prisania.tutorunion.ui.vm.RegisterViewModel viewModel = mViewModel;
        ObservableField<String> viewModelPasswordConfirm = null;
        ObservableField<String> viewModelPhone = null;
        ObservableField<String> viewModelPassword = null;


        // Mask 0x62 is the phone bit (0x2) plus view model (0x20) plus full refresh (0x40). For
        // example, a phone edit sets only 0x2: 0x2 & 0x62 is nonzero, so phone is reread, while
        // 0x2 & 0x61 is zero, so code is skipped.
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Moves listener slot 1 onto whichever phone field is current, so a replaced view
                // model stops driving these views. A null field leaves the slot with nothing to
                // watch.
                updateRegistration(1, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        // Commands have no bit of their own, so they are reread only when the view model is
        // replaced or a full refresh runs.
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.toLoginOnClickCommand
                    viewModelToLoginOnClickCommand = viewModel.toLoginOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.sendCodeOnClickCommand
                    viewModelSendCodeOnClickCommand = viewModel.sendCodeOnClickCommand;
                    // read viewModel.lookProtocolOnClickCommand
                    viewModelLookProtocolOnClickCommand = viewModel.lookProtocolOnClickCommand;
                    // read viewModel.registerOnClickCommand
                    viewModelRegisterOnClickCommand = viewModel.registerOnClickCommand;
                }
        }
        // Reads the code field when its bit 0x1, the view model or a full refresh is pending, and
        // re-registers slot 0 on it.
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                updateRegistration(0, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
        }
        // Reads the password field for bit 0x4 and re-registers slot 2.
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(2, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        // Reads the sendCode field for bit 0x8 and re-registers slot 3.
        if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.sendCode
                    viewModelSendCode = viewModel.sendCode;
                }
                updateRegistration(3, viewModelSendCode);


                if (viewModelSendCode != null) {
                    // read viewModel.sendCode.get()
                    viewModelSendCodeGet = viewModelSendCode.get();
                }
        }
        // Reads the passwordConfirm field for bit 0x10 and re-registers slot 4.
        if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.passwordConfirm
                    viewModelPasswordConfirm = viewModel.passwordConfirm;
                }
                updateRegistration(4, viewModelPasswordConfirm);


                if (viewModelPasswordConfirm != null) {
                    // read viewModel.passwordConfirm.get()
                    viewModelPasswordConfirmGet = viewModelPasswordConfirm.get();
                }
        }
        // Uses the same mask as the read above, so the text written is the value just read, or
        // null when the view model or the field is null.
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.activityRegisterRtvSendCode, viewModelSendCodeGet);
        }
        // Attaches the five text watchers only during a full refresh, which in practice is the
        // pass that follows invalidateAll. Only the inverse listener is passed; the before, on and
        // after hooks stay null.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.activityRegisterRtvSendCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sendCodeTextListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneTextListener);
            TextViewBindingAdapter.setTextWatcher(this.codeEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordConfirmEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordConfirmTextListener);
        }
        // Binds each click command to its view, using the values read under the same 0x60 mask.
        // The false argument is passed the same way for all five views.
        if ((dirtyFlags & 0x60L) != 0) {

            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activityRegisterRtvSendCode, viewModelSendCodeOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.protocolLayout, viewModelLookProtocolOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backImage, viewModelBackOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.registerTextView, viewModelRegisterOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.toLoginTextView, viewModelToLoginOnClickCommand, false);
        }
        // Pushes the phone value into phoneEditText. Each of the remaining text writes uses the
        // same mask as the read that supplied its value.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.phoneEditText, viewModelPhoneGet);
        }
        // Pushes the code value into codeEditText.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.codeEditText, viewModelCodeGet);
        }
        // Pushes the password value into passwordEditText.
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.passwordEditText, viewModelPasswordGet);
        }
        // Pushes the passwordConfirm value into passwordConfirmEditText.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.passwordConfirmEditText, viewModelPasswordConfirmGet);
        }
    }

    /**
     * Inflates the layout into root with the default DataBindingComponent.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, which inflates the layout and returns the binding for it; the
     * cast assumes the layout maps to this class.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent using the default component.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent and then goes through bind, so the tag check below still
     * applies.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view with the default component.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view from this layout. The view must carry the layout's root tag, or a
     * RuntimeException is thrown before any field is set.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views inflated from a different layout, so the casts in the
        // constructor are not reached with the wrong view types.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.sendCode
        flag 4 (0x10L): viewModel.passwordConfirm
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}

/*
 * Binds the coupon-entry screen to a CouponInputViewModel. The code EditText is two-way bound to
 * viewModel.tid, the OK RoundTextView's click goes to toSubmitOnClickCommand, and the back
 * ImageView's click goes to backOnClickCommand. setViewModel, tid changes and invalidateAll set
 * bits in mDirtyFlags and request a rebind; executeBindings reads and clears the bits and updates
 * only what they cover. Typed text returns to the model through a text watcher, attached on the
 * first full pass, that calls the inverse listener and sets tid.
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
import android.widget.RelativeLayout;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.CouponInputViewModel;
import com.flyco.roundview.RoundTextView;

public class ActivityCouponInputBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The background image is the only view found purely by id and gets slot 4; slots 0 to 3
        // hold the root, back image, EditText and OK button.
        sViewsWithIds.put(R.id.activity_coupon_input_iv_bg, 4);
    }

    @NonNull
    public final EditText activityCouponInputEtCode;
    @NonNull
    public final ImageView activityCouponInputIvBg;
    @NonNull
    public final RoundTextView activityCouponInputRtvOk;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Runs on each edit of the code field and stores the text into viewModel.tid; if the model or
     * tid is null the text is not recorded.
     */
    private InverseBindingListener activityCouponInputEtCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //
            // Inverse of viewModel.tid.get()
            //

            String tidget = TextViewBindingAdapter.getTextString(activityCouponInputEtCode);
            // viewModel
            CouponInputViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tid != null
            boolean viewModelTidJavaLangObjectNull = false;
            // viewModel.tid
            ObservableField<String> viewModelTid = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTid = viewModel.tid;

                viewModelTidJavaLangObjectNull = (viewModelTid) != (null);
                if (viewModelTidJavaLangObjectNull) {



                    viewModelTid.set(tidget);
                }
            }

        }
    };
    /**
     * Pending-update bits: 0x1 means tid's value changed, 0x2 means a new view model was set, and
     * 0x4 means a full pass; the constructor's invalidateAll replaces the -1 start with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private CouponInputViewModel mViewModel;

    public ActivityCouponInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One listener slot is reserved, filled with tid by updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Fills a 5-slot array from binding tags and the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityCouponInputEtCode = (EditText) bindings[2];
        this.activityCouponInputEtCode.setTag(null);
        this.activityCouponInputIvBg = (ImageView) bindings[4];
        this.activityCouponInputRtvOk = (RoundTextView) bindings[3];
        this.activityCouponInputRtvOk.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass has only 0x4 set, which binds text, both clicks and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone satisfies all three masks used in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; other ids return false, and a value of another
        // type fails at the cast.
        if (1 == variableId) {
            setViewModel((CouponInputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CouponInputViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read both commands and tid from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CouponInputViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is tid's registration; no other slot is used.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTid((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTid(ObservableField<String> ViewModelTid, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what ObservableField.set reports; it marks the text dirty and returns
            // true so a rebind is requested.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps a change made during this pass from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        String viewModelTidGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelToSubmitOnClickCommand = null;
        ObservableField<String> viewModelTid = null;
        CouponInputViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // Both commands are re-read only when the model changed or on a full pass; a tid
            // change alone (0x1) does not touch the click bindings.
            if ((dirtyFlags & 0x6L) != 0) {

                // read mViewModel != null
                if (viewModel != null) {
                    // read mViewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read mViewModel.toSubmitOnClickCommand
                    viewModelToSubmitOnClickCommand = viewModel.toSubmitOnClickCommand;
                }
            }
            // read mViewModel.tid

                if (viewModel != null) {
                    viewModelTid = viewModel.tid;
                }
                // Moves slot 0 onto the current tid so a previous model's field stops marking this
                // binding dirty; null drops the registration.
                updateRegistration(0, viewModelTid);


                // read mViewModel.tid.get()
                if (viewModelTid != null) {
                    viewModelTidGet = viewModelTid.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: typing sets tid, its change sets 0x1, and 0x1 & 0x7 is nonzero, so the text
            // is written back; TextViewBindingAdapter.setText leaves the view alone when the text
            // is unchanged.
            TextViewBindingAdapter.setText(this.activityCouponInputEtCode, viewModelTidGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full pass (0x4) attaches the watcher, so it is set once after construction or
            // invalidateAll.
            TextViewBindingAdapter.setTextWatcher(this.activityCouponInputEtCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, activityCouponInputEtCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model both commands are null, so neither button keeps a model click
            // binding.
            ViewAdapter.onClickCommand(this.activityCouponInputRtvOk, viewModelToSubmitOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }

    @NonNull
    public static ActivityCouponInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCouponInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root and returns this
        // binding.
        return DataBindingUtil.<ActivityCouponInputBinding>inflate(inflater, com.prisania.tutorunion.R.layout.activity_coupon_input, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCouponInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCouponInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached result.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_coupon_input, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCouponInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCouponInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise this throws before the constructor's
        // casts run.
        if (!"layout/activity_coupon_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCouponInputBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.tid
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

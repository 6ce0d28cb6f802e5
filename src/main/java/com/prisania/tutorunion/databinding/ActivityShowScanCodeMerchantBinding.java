/*
 * Connects the activity_show_scan_code_merchant layout to a RichTextViewModel, binding only the
 * view model's back command to the image in slot 1. The state, success, fail, redo, name, date and
 * price views are only located and exposed as public fields for callers to fill by hand.
 * mDirtyFlags holds the pending work: setViewModel sets 0x1 and invalidateAll sets 0x2.
 * executeBindings swaps the flags out under the lock and reattaches the command when either bit is
 * set. All inflate and bind overloads end in bind(view, component), which checks the root's layout
 * tag first.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.RichTextViewModel;

public class ActivityShowScanCodeMerchantBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here index the array that mapBindings returns; slots 0 and 1 are the root
        // and the back image, which are found through their binding tags rather than through this
        // table.
        sViewsWithIds.put(R.id.activity_show_scan_code_merchant_tv_state, 2);
        sViewsWithIds.put(R.id.activity_show_scan_code_iv_code, 3);
        sViewsWithIds.put(R.id.activity_show_scan_code_merchant_ll_success, 4);
        sViewsWithIds.put(R.id.activity_show_scan_code_merchant_tv_name, 5);
        sViewsWithIds.put(R.id.activity_show_scan_code_merchant_tv_date, 6);
        sViewsWithIds.put(R.id.activity_show_scan_code_merchant_ll_fail, 7);
        sViewsWithIds.put(R.id.activity_show_scan_code_merchant_tv_redo, 8);
        sViewsWithIds.put(R.id.activity_show_scan_code_merchant_tv_price_type, 9);
        sViewsWithIds.put(R.id.activity_show_scan_code_merchant_tv_price, 10);
        sViewsWithIds.put(R.id.activity_show_scan_code_merchant_tv_unit, 11);
    }

    // views
    @NonNull
    public final ImageView activityShowScanCodeIvCode;
    @NonNull
    public final LinearLayout activityShowScanCodeMerchantLlFail;
    @NonNull
    public final LinearLayout activityShowScanCodeMerchantLlSuccess;
    @NonNull
    public final TextView activityShowScanCodeMerchantTvDate;
    @NonNull
    public final TextView activityShowScanCodeMerchantTvName;
    @NonNull
    public final TextView activityShowScanCodeMerchantTvPrice;
    @NonNull
    public final TextView activityShowScanCodeMerchantTvPriceType;
    @NonNull
    public final TextView activityShowScanCodeMerchantTvRedo;
    @NonNull
    public final TextView activityShowScanCodeMerchantTvState;
    @NonNull
    public final TextView activityShowScanCodeMerchantTvUnit;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private RichTextViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1;

    public ActivityShowScanCodeMerchantBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots cover the root, the back image and the ten views with ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // This view's id lacks the merchant prefix the other ids carry, and it is found at slot 3.
        this.activityShowScanCodeIvCode = (ImageView) bindings[3];
        this.activityShowScanCodeMerchantLlFail = (LinearLayout) bindings[7];
        this.activityShowScanCodeMerchantLlSuccess = (LinearLayout) bindings[4];
        this.activityShowScanCodeMerchantTvDate = (TextView) bindings[6];
        this.activityShowScanCodeMerchantTvName = (TextView) bindings[5];
        this.activityShowScanCodeMerchantTvPrice = (TextView) bindings[10];
        this.activityShowScanCodeMerchantTvPriceType = (TextView) bindings[9];
        this.activityShowScanCodeMerchantTvRedo = (TextView) bindings[8];
        this.activityShowScanCodeMerchantTvState = (TextView) bindings[2];
        this.activityShowScanCodeMerchantTvUnit = (TextView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Mapping is done, so the binding tags on the root and the back image are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it for this
        // view later.
        setRootTag(root);
        // Forces a full first bind, so the back command is attached even before a view model is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 0x2 instead of OR-ing is enough, because 0x2 alone passes the
            // 0x3 check in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and it must be a RichTextViewModel or the cast throws;
        // other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((RichTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RichTextViewModel ViewModel) {
        // The field is written before the dirty bit, so the rebind scheduled below is sure to see
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) informs listeners on this binding that variable 1 changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RichTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the constructor passes 0 local field ids, so
        // field changes never occur.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a setViewModel arriving mid-pass raises
            // new bits and triggers a further rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        BindingCommand viewModelBackOnClickCommand = null;

        RichTextViewModel viewModel = mViewModel;
        // 0x3 is the view model bit plus the invalidate bit; after construction the flags are 0x2,
        // and 0x2 & 0x3 is nonzero, so the first pass binds the command.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // readAvailable viewModel.backOnClickCommand
                viewModelBackOnClickCommand = viewModel.backOnClickCommand;
            }
        }
        // area access
        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model leaves the command null, and the image is rebound with that null
            // command.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }

    @NonNull
    public static ActivityShowScanCodeMerchantBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowScanCodeMerchantBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding registered for this layout, which is cast to
        // this class.
        return (ActivityShowScanCodeMerchantBinding) DataBindingUtil.inflate(inflater, R.layout.activity_show_scan_code_merchant, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShowScanCodeMerchantBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowScanCodeMerchantBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and is not attached, then bound through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_show_scan_code_merchant, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShowScanCodeMerchantBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowScanCodeMerchantBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this layout tag, or that has no tag, is rejected with a
        // RuntimeException that reports the tag it found.
        if (!"layout/activity_show_scan_code_merchant_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowScanCodeMerchantBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

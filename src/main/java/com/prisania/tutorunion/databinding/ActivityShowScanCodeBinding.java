/*
 * Connects the activity_show_scan_code layout to a RichTextViewModel. The only live binding is the
 * view model's back command on the image in slot 1. The other views with ids are exposed as public
 * fields for direct use. Pending work is kept as bits in mDirtyFlags: setViewModel sets 0x1 and
 * invalidateAll sets 0x2, and executeBindings takes and clears them under the lock before it
 * reattaches the command. Every static inflate and bind overload ends in bind(view, component),
 * which checks the root's layout tag before it constructs the binding.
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

public class ActivityShowScanCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lists the views that have ids but no binding expression, each with its slot in the array
     * that mapBindings fills; slots 0 and 1 (the root and the back image) are found through their
     * binding tags instead, so 8 slots are needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_show_scan_code_ll_copy, 2);
        sViewsWithIds.put(R.id.activity_show_scan_code_tv_code, 3);
        sViewsWithIds.put(R.id.activity_show_scan_code_iv_code, 4);
        sViewsWithIds.put(R.id.activity_show_scan_code_tv_price_type, 5);
        sViewsWithIds.put(R.id.activity_show_scan_code_tv_price, 6);
        sViewsWithIds.put(R.id.activity_show_scan_code_tv_unit, 7);
    }

    // views
    @NonNull
    public final ImageView activityShowScanCodeIvCode;
    @NonNull
    public final LinearLayout activityShowScanCodeLlCopy;
    @NonNull
    public final TextView activityShowScanCodeTvCode;
    @NonNull
    public final TextView activityShowScanCodeTvPrice;
    @NonNull
    public final TextView activityShowScanCodeTvPriceType;
    @NonNull
    public final TextView activityShowScanCodeTvUnit;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private RichTextViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1;

    public ActivityShowScanCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the view type at that slot in the layout, or construction
        // fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityShowScanCodeIvCode = (ImageView) bindings[4];
        this.activityShowScanCodeLlCopy = (LinearLayout) bindings[2];
        this.activityShowScanCodeTvCode = (TextView) bindings[3];
        this.activityShowScanCodeTvPrice = (TextView) bindings[6];
        this.activityShowScanCodeTvPriceType = (TextView) bindings[5];
        this.activityShowScanCodeTvUnit = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tag is no longer needed once the view is mapped, so it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings attaches the back command even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because 0x2 alone passes the 0x3 test in
            // executeBindings, so earlier pending bits add nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException if id 1 is given an object of another type; any
            // other id leaves the binding untouched and returns false.
            setViewModel((RichTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RichTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The view model is stored before the flag is raised, so a rebind triggered by this
        // request reads the new value; notifyPropertyChanged(1) then tells listeners on this
        // binding that variable 1 changed.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RichTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares 0 local field ids and nothing is ever registered, so there is
        // no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setViewModel that runs during this
            // pass raises fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        BindingCommand viewModelBackOnClickCommand = null;

        RichTextViewModel viewModel = mViewModel;
        // 0x3 covers both the view model bit and the invalidate bit; for example, setViewModel
        // alone leaves 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // readAvailable viewModel.backOnClickCommand
                viewModelBackOnClickCommand = viewModel.backOnClickCommand;
            }
        }
        // area access
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model the command stays null, so setting the view model to null
            // rebinds the image with a null command.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }

    @NonNull
    public static ActivityShowScanCodeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowScanCodeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ActivityShowScanCodeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_show_scan_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShowScanCodeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowScanCodeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_show_scan_code, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShowScanCodeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShowScanCodeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The view must carry exactly this layout tag; a view with any other tag or none is
        // rejected with a RuntimeException whose message shows the tag it found.
        if (!"layout/activity_show_scan_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowScanCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

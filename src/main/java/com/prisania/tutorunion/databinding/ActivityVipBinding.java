/*
 * Builds a binding over the inflated VIP layout whose only bound value is the back button's click
 * command from a VIPViewModel. No observable fields are watched, so only setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings then reads backOnClickCommand
 * and hands it to the back image. The other views are only found by id and exposed as fields. The
 * static inflate and bind factories create instances, and bind checks the root tag first.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.VIPViewModel;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.CustomSlidingTabLayout;

/**
 * Connects the discount card layout to VIPViewModel. Only the back button is bound; the card
 * views, the use button, the tab layout and the fragment container are reached by id. Dirty bits:
 * 0x1 view model, 0x2 full refresh.
 */
public class ActivityVipBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_vip_rtv_bg, 2);
        sViewsWithIds.put(R.id.activity_vip_tv_name, 3);
        sViewsWithIds.put(R.id.activity_vip_tv_price, 4);
        sViewsWithIds.put(R.id.activity_vip_tv_unit, 5);
        sViewsWithIds.put(R.id.activity_vip_rtv_use, 6);
        sViewsWithIds.put(R.id.activity_vip_tab, 7);
        sViewsWithIds.put(R.id.frameLayout, 8);
    }
    // views
    @NonNull
    public final RoundTextView activityVipRtvBg;
    @NonNull
    public final RoundTextView activityVipRtvUse;
    @NonNull
    public final CustomSlidingTabLayout activityVipTab;
    @NonNull
    public final TextView activityVipTvName;
    @NonNull
    public final TextView activityVipTvPrice;
    @NonNull
    public final TextView activityVipTvUnit;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private VIPViewModel mViewModel;

    /**
     * Watches no fields; mapBindings fills 9 slots.
     */
    public ActivityVipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityVipRtvBg = (RoundTextView) bindings[2];
        this.activityVipRtvUse = (RoundTextView) bindings[6];
        this.activityVipTab = (CustomSlidingTabLayout) bindings[7];
        this.activityVipTvName = (TextView) bindings[3];
        this.activityVipTvPrice = (TextView) bindings[4];
        this.activityVipTvUnit = (TextView) bindings[5];
        this.frameLayout = (FrameLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the two tagged views have their tags cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first pass, which binds the back command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 lies in the 0x3 mask, so a full refresh binds the
                // back command.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 maps to the view model; other ids return false.
        if (1 == variableId) {
            setViewModel((VIPViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VIPViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 also lies in the 0x3 mask, so a new view model rebinds the back click. Passing
            // null hands a null command to the back image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public VIPViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no fields watched, every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a setViewModel that arrives during the
            // pass is left for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.VIPViewModel viewModel = mViewModel;

        // Both defined bits lie inside 0x3, so any pass with a bit set reads the command. With a
        // null view model the command stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVipBinding>inflate(inflater, R.layout.activity_vip, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind then checks the root tag.
        return bind(inflater.inflate(R.layout.activity_vip, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view other than the activity_vip root, or one with no tag, throws.
        if (!"layout/activity_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVipBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the notice list screen's layout to a NoticeViewModel. The static inflate and bind methods
 * create the binding, and its constructor resolves four views and schedules a full bind. The only
 * bound behaviour is the back command: executeBindings reads it from the view model and attaches
 * it as the click handler of the ImageView in slot 1. A bit mask, guarded by the object's own
 * lock, records what changed. setViewModel and invalidateAll set bits and request a rebind, and
 * executeBindings takes the mask and clears it before applying it.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.NoticeViewModel;

public class ActivityNoticeListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 are found by view id through this map, while slots 0 and 1 are found by their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_notice_list_swipeLayout, 2);
        sViewsWithIds.put(R.id.activity_notice_list_recycler, 3);
    }
    // views
    @NonNull
    public final RecyclerView activityNoticeListRecycler;
    @NonNull
    public final SwipeRefreshLayout activityNoticeListSwipeLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private NoticeViewModel mViewModel;

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means rebind everything. The all-ones start
     * value only lasts until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public ActivityNoticeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The number 4 is the size of the returned array, one slot per view index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityNoticeListRecycler = (android.support.v7.widget.RecyclerView) bindings[3];
        this.activityNoticeListSwipeLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag was only needed to locate this view while mapping, so it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The dirty mask becomes 0x2, so the first executeBindings pass wires the click handler
        // even if no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR, since 0x2 alone already passes the 0x3 test in
            // executeBindings.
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
        // Variable id 1 is the only one accepted. Any other id leaves the binding untouched and
        // returns false.
        if (1 == variableId) {
            setViewModel((NoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NoticeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id 1 is reported to property-change listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public NoticeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes 0 to super. Changes
        // inside the view model do not trigger a rebind; only setViewModel and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and cleared under the lock, so a flag set during this pass leaves
            // a pending rebind instead of being lost.
            mDirtyFlags = 0;
        }
        NoticeViewModel viewModel = mViewModel;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;

        // For example, a mask of 0x1 from setViewModel gives 0x1 & 0x3 = 1, and a mask of 0x2 from
        // invalidateAll gives 2. Both pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the command stays null, and null is what gets passed to the
                // adapter.
                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }

    @NonNull
    public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNoticeListBinding)DataBindingUtil.<ActivityNoticeListBinding>inflate(inflater, R.layout.activity_notice_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_notice_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNoticeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNoticeListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted. Any other view throws before a
        // binding is built.
        if (!"layout/activity_notice_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNoticeListBinding(bindingComponent, view);
    }
}

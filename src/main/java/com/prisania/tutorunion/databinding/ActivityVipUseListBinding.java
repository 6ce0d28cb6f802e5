/*
 * Inflates or wraps the card usage list layout and keeps its back button's click handler in step
 * with the view model. The constructor collects the layout's views into numbered slots, clears
 * their binding tags, marks the whole binding dirty and asks for a rebind. setViewModel sets bit
 * 0x1 and asks again. executeBindings later takes and clears the flags under the lock and, when
 * either bit is set, hands the view model's back command to the button. The static inflate and
 * bind methods are the entry points, and bind accepts only a root tagged with this layout's name.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.VipUseListViewModel;

/**
 * Connects the card usage list layout to VipUseListViewModel. Only the back button is bound; the
 * swipe layout and the recycler are reached by id. Dirty bits: 0x1 view model, 0x2 full refresh.
 */
public class ActivityVipUseListBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without a binding tag are found by their id; each entry gives the slot that id
        // lands in within the mapped array, so the swipe layout goes to index 2 and the recycler
        // to index 3.
        sViewsWithIds.put(R.id.activity_vip_use_list_swipeLayout, 2);
        sViewsWithIds.put(R.id.activity_vip_use_list_recycler, 3);
    }
    // views
    @NonNull
    public final RecyclerView activityVipUseListRecycler;
    @NonNull
    public final SwipeRefreshLayout activityVipUseListSwipeLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private VipUseListViewModel mViewModel;

    public ActivityVipUseListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots in all: 0 is the root, 1 is the tagged back ImageView, and 2 and 3 come from
        // the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityVipUseListRecycler = (RecyclerView) bindings[3];
        this.activityVipUseListSwipeLayout = (SwipeRefreshLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the layout's binding markers once each view has been collected
        // into its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces the first binding pass, so the button is wired even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full refresh covers any pending view-model
                // bit.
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
        if (1 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for id 1.
            setViewModel((VipUseListViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, so the caller learns that nothing was
            // applied.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VipUseListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every call dirties the binding, even with the same or a null view model, so the
            // button is rebound on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public VipUseListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setViewModel that
            // races this pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.VipUseListViewModel viewModel = mViewModel;

        // 0x3 covers both bits. After construction the flags are 0x2, and after setViewModel they
        // are 0x3; either value passes this test.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the command stays null, and null is what the button receives.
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
    public static ActivityVipUseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipUseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVipUseListBinding>inflate(inflater, R.layout.activity_vip_use_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVipUseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipUseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly instead of going through
        // DataBindingUtil.
        return bind(inflater.inflate(R.layout.activity_vip_use_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVipUseListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipUseListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag, so any other view, including the root of a different
        // layout, is rejected with an exception.
        if (!"layout/activity_vip_use_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVipUseListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the search-user layout, whose root SwipeRefreshLayout holds a RecyclerView, and exposes
 * both views as typed fields. An instance comes from inflate or bind, and the constructor pulls
 * the views out through the static ID table. The dirty-flag methods let the ViewDataBinding base
 * class schedule passes. The view model setter keeps the reference only, and executeBindings
 * clears the pending flags without touching a view.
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
import com.prisania.tutorunion.ui.vm.SearchUserFragmentViewModel;

public class FragmentSearchUserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public final RecyclerView fragmentSearchUserListRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentSearchUserListSwipeLayout;

    @Nullable
    private SearchUserFragmentViewModel mViewModel;

    public FragmentSearchUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root sits at 0 because its layout tag marks it, and the recycler lands at
        // 1 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.fragmentSearchUserListRecycler = (RecyclerView) bindings[1];
        this.fragmentSearchUserListSwipeLayout = (SwipeRefreshLayout) bindings[0];
        // Clears the layout tag that mapBindings consumed; setRootTag then attaches this binding
        // to the root view.
        this.fragmentSearchUserListSwipeLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings returns true from construction until
        // executeBindings runs.
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @SuppressWarnings("RedundantIfStatement")
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains set; after construction that is 0x2 until a pass clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The cast throws ClassCastException for an object of another type; an unknown id leaves
        // the binding untouched and reports false.
        if (1 == variableId) {
            setViewModel((SearchUserFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SearchUserFragmentViewModel viewModel) {
        // Does not mark anything dirty, so setting a new model on its own schedules no pass.
        this.mViewModel = viewModel;
    }

    @Nullable
    public SearchUserFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and zeroing the flags together under the lock means an
            // invalidateAll that runs afterwards still leaves flags set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and creates the binding; attachToRoot
        // controls whether the view is added to that parent.
        return (FragmentSearchUserBinding)DataBindingUtil.<FragmentSearchUserBinding>inflate(inflater, com.prisania.tutorunion.R.layout.fragment_search_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used, so layout params from a container are not applied; bind then checks
        // the tag.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.fragment_search_user, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSearchUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSearchUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's exact tag string passes; anything else, including null, throws.
        if (!"layout/fragment_search_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchUserBinding(bindingComponent, view);
    }
    /**
     * ID-to-slot table read by mapBindings; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_search_user_list_recycler, 1);
    }
}

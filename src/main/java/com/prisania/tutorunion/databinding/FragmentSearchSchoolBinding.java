/*
 * Wraps the search-school layout, a SwipeRefreshLayout root holding a RecyclerView, and exposes
 * typed references to both views. The static inflate and bind methods build an instance, and the
 * constructor finds the views through the ID table at the end of the class. The dirty-flag methods
 * work with the ViewDataBinding base class to schedule rebind passes. The view model is only
 * stored, and executeBindings clears pending flags without writing to any view.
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
import com.prisania.tutorunion.ui.vm.SearchSchoolFragmentViewModel;

public class FragmentSearchSchoolBinding extends ViewDataBinding {

    /**
     * Null because mapBindings has no included layouts to resolve here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public final RecyclerView fragmentSchoolRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentSchoolSwipeLayout;

    @Nullable
    private SearchSchoolFragmentViewModel mViewModel;

    public FragmentSearchSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a two-slot array: slot 0 is the tagged root, and slot 1 comes from the recycler's
        // entry in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.fragmentSchoolRecycler = (RecyclerView) bindings[1];
        this.fragmentSchoolSwipeLayout = (SwipeRefreshLayout) bindings[0];
        // mapBindings has already read the layout tag, so it is cleared before setRootTag records
        // this binding on the root.
        this.fragmentSchoolSwipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x2, and
     * executeBindings resets it to 0.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 goes to setViewModel, where a value of another type fails the cast; any other id
        // returns false.
        if (1 == variableId) {
            setViewModel((SearchSchoolFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SearchSchoolFragmentViewModel viewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Nullable
    public SearchSchoolFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero local fields, so nothing is observed and there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under the same lock that invalidateAll uses, so flags set after this
            // point start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSearchSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSearchSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSearchSchoolBinding)DataBindingUtil.<FragmentSearchSchoolBinding>inflate(inflater, com.prisania.tutorunion.R.layout.fragment_search_school, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSearchSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSearchSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the detached view through bind for the tag check.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.fragment_search_school, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSearchSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSearchSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is missing or belongs to another layout is rejected with a
        // RuntimeException.
        if (!"layout/fragment_search_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchSchoolBinding(bindingComponent, view);
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_school_recycler, 1);
    }
}

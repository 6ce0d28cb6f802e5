/*
 * Wraps the fragment_hot_search layout: a LinearLayout root containing a SwipeRefreshLayout and a
 * RecyclerView. The constructor maps three slots; the root is in slot 0 and the other two come
 * from the id table. It then queues an initial rebind. A SearchHotFragmentModel can be stored and
 * fetched, but no view reads from it, so rebinds only clear the pending bits. Flag reads and
 * writes are synchronized on this instance.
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
import android.widget.LinearLayout;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.SearchHotFragmentModel;

/**
 * Binding for fragment_hot_search: the refresh layout and the hot-term list under a fixed label.
 * Nothing is bound from the view model.
 */
public class FragmentHotSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigned in the static block; maps the two id-only views to slots 1 and 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView fragmentHotSearchRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentHotSearchSrlRefresh;
    /**
     * Pending rebind bits, seeded -1L and reset to 2L by invalidateAll during construction.
     */
    private long mDirtyFlags;
    @Nullable
    private SearchHotFragmentModel mViewModel;
    /**
     * Root view, held so its marker tag can be cleared after mapping.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbering starts after the root's slot 0.
        sViewsWithIds.put(R.id.fragment_hot_search_srl_refresh, 1);
        sViewsWithIds.put(R.id.fragment_hot_search_recycler, 2);
    }

    public FragmentHotSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Three slots: 0 root, 1 refresh layout, 2 recycler.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the root's layout marker; setRootTag then tags the root with this binding.
        mboundView0.setTag(null);
        fragmentHotSearchSrlRefresh = ((SwipeRefreshLayout) bindings[1]);
        fragmentHotSearchRecycler = ((RecyclerView) bindings[2]);
        setRootTag(root);
        // Ensures a rebind is queued even though the model is not yet set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-rebind marker 2L.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any pending bit remains, i.e. until executeBindings runs.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 routes to setViewModel; every other id is rejected with false.
        switch (variableId) {
            case 1:
                setViewModel((SearchHotFragmentModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SearchHotFragmentModel ViewModel) {
        // No dirty bit or rebind request accompanies the assignment, so the views are unaffected.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public SearchHotFragmentModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing under the lock is the only effect; no view depends on the view model.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_hot_search through DataBindingUtil, attaching to root only if
        // attachToRoot is true.
        return DataBindingUtil.<FragmentHotSearchBinding>inflate(inflater, R.layout.fragment_hot_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_hot_search, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHotSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHotSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from "layout/fragment_hot_search_0", including a null tag,
        // throws before the constructor runs.
        if (!"layout/fragment_hot_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHotSearchBinding(bindingComponent, view);
    }
}

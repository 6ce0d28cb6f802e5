/*
 * Wraps the inflated fragment_question_draft tree, giving typed access to the SwipeRefreshLayout
 * root and the RecyclerView inside it. Construction goes through bind, which checks the root's
 * layout tag; the constructor then maps both views, tags the root and calls invalidateAll.
 * Afterwards the dirty flag is the only state that changes: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports it, all while holding the instance lock.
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
import com.prisania.tutorunion.ui.vm.MyDraftViewModel;

/**
 * Binding for fragment_question_draft: the SwipeRefreshLayout root and its RecyclerView. Nothing is
 * bound from the view model.
 */
public class FragmentQuestionDraftBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView fragmentQuestionDraftRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentQuestionDraftSwipeLayout;
    /**
     * Any nonzero value marks a pending rebind; every access takes the lock on this.
     */
    private long mDirtyFlags;
    @Nullable
    private MyDraftViewModel mViewModel;

    static {
        // Only the RecyclerView gets an id entry, at slot 1; the root takes slot 0 through its
        // layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_question_draft_recycler, 1);
    }

    public FragmentQuestionDraftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Collects the views into a two-element array: the root at 0 and the RecyclerView at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        fragmentQuestionDraftSwipeLayout = ((SwipeRefreshLayout) bindings[0]);
        // Removes the tag that bind matched, so running bind on the same view again throws.
        fragmentQuestionDraftSwipeLayout.setTag(null);
        fragmentQuestionDraftRecycler = ((RecyclerView) bindings[1]);
        setRootTag(root);
        // Replaces the -1 with 2 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L sets one bit, so hasPendingBindings stays true until the next executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 1 is cast to MyDraftViewModel; any other type throws ClassCastException.
            case 1:
                setViewModel((MyDraftViewModel) variable);
                break;
            default:
                // Returning false signals that the id does not belong to this layout.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MyDraftViewModel ViewModel) {
        // Nothing is marked dirty and no rebind is asked for, so assigning a new view model leaves
        // the views as they are.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public MyDraftViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the super call passed 0, so this never reports
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flag under the lock makes hasPendingBindings false afterwards; no view
            // is updated.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentQuestionDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuestionDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentQuestionDraftBinding>inflate(inflater, R.layout.fragment_question_draft, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentQuestionDraftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuestionDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then applies the same tag check as bind(View).
        return bind(inflater.inflate(R.layout.fragment_question_draft, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentQuestionDraftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuestionDraftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails here, because equals is called on the literal string.
        if (!"layout/fragment_question_draft_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuestionDraftBinding(bindingComponent, view);
    }
}

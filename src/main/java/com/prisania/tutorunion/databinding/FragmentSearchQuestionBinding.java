/*
 * Binds the fragment_search_question layout, a SwipeRefreshLayout root that contains a
 * RecyclerView list. The constructor collects both views from the tree into public fields, and the
 * static inflate and bind factories create instances. A SearchQuestionFragmentViewModel can be set
 * and read, yet no binding pass changes any view. The dirty flags only flip from nonzero, after
 * construction or invalidateAll, to zero after executeBindings, and bind throws for any view whose
 * tag names a different layout.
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
import com.prisania.tutorunion.ui.vm.SearchQuestionFragmentViewModel;

public class FragmentSearchQuestionBinding extends
                                           ViewDataBinding {
    /**
     * Null because no included layout brings bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * The list recycler takes slot 1. Slot 0 goes to the root by its tag, so 2 slots are mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_search_question_list_recycler, 1);
    }

    @NonNull
    public final RecyclerView fragmentSearchQuestionListRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentSearchQuestionListSwipeLayout;

    // variables

    @Nullable
    private SearchQuestionFragmentViewModel mViewModel;

    /**
     * Pending-rebind flags. Nonzero means a pass is due, and the lock on this guards every access.
     */
    private long mDirtyFlags;

    public FragmentSearchQuestionBinding(@NonNull final DataBindingComponent bindingComponent,
                                         @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Yields the root swipe layout in slot 0 and the view with id
        // fragment_search_question_list_recycler in slot 1. The casts below depend on those types
        // in the XML.
        final Object[] bindings = ViewDataBinding
                .mapBindings(bindingComponent, root, 2,
                             FragmentSearchQuestionBinding.sIncludes,
                             FragmentSearchQuestionBinding.sViewsWithIds);
        this.fragmentSearchQuestionListRecycler = (RecyclerView) bindings[1];
        this.fragmentSearchQuestionListSwipeLayout = (SwipeRefreshLayout) bindings[0];
        // The root's layout tag is cleared after it has been matched and mapped.
        this.fragmentSearchQuestionListSwipeLayout.setTag((Object) null);
        // Attaches this binding to the root view for later lookup through DataBindingUtil.
        this.setRootTag(root);

        // Turns the -1 set above into 2 and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the previous value; hasPendingBindings only checks for nonzero.
            this.mDirtyFlags = 2L;
        }
        // Issued after leaving the lock, and leads to executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 1 is the only accepted variable. A foreign id returns false, and a mismatched value
        // type throws in the cast.
        if (1 == variableId) {
            this.setViewModel((SearchQuestionFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model only. Nothing is invalidated, because no view reads from it.
     */
    public void setViewModel(@Nullable final SearchQuestionFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public SearchQuestionFragmentViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Returns false because no observable field was registered.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Resets the flags under the lock, and there is no view to write.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // batch finished
    }

    @NonNull
    public static FragmentSearchQuestionBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil, which inflates under root and returns the binding built for
     * the layout's root view.
     */
    @NonNull
    public static FragmentSearchQuestionBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil
                .<FragmentSearchQuestionBinding>inflate(inflater, R.layout.fragment_search_question,
                                                        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchQuestionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A parentless inflate ignores the root's XML layout parameters, so the caller adds the view
     * to a parent later.
     */
    @NonNull
    public static FragmentSearchQuestionBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent) {
        return bind(
                inflater.inflate(R.layout.fragment_search_question, (ViewGroup) null, false),
                bindingComponent);
    }

    @NonNull
    public static FragmentSearchQuestionBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchQuestionBinding bind(
            @NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent) {
        // A missing tag fails this check in the same way as another layout's tag and leads to the
        // exception.
        if ("layout/fragment_search_question_0".equals(view.getTag())) {
            return new FragmentSearchQuestionBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}

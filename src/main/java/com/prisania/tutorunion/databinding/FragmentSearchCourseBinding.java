/*
 * Binds the fragment_search_course layout, whose root is a SwipeRefreshLayout that contains a
 * RecyclerView. The constructor pulls both views out of the tree into public fields, and the
 * static inflate and bind factories create instances. A SearchCourseFragmentViewModel can be kept
 * and read back, but no pass ever writes to the views. The dirty flags go from nonzero after
 * construction or invalidateAll to zero after executeBindings, and bind refuses any view whose tag
 * does not name this layout.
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
import com.prisania.tutorunion.ui.vm.SearchCourseFragmentViewModel;

public class FragmentSearchCourseBinding extends
                                         ViewDataBinding {
    /**
     * Null because no included layout adds bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Only the recycler needs an id entry, at slot 1. The root fills slot 0 through its layout
     * tag, so mapBindings is asked for 2 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_search_course_recycler, 1);
    }

    @NonNull
    public final RecyclerView fragmentSearchCourseRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentSearchCourseSwipeLayout;

    // variables

    @Nullable
    private SearchCourseFragmentViewModel mViewModel;

    /**
     * Nonzero while a pass is pending, guarded by the lock on this.
     */
    private long mDirtyFlags;

    public FragmentSearchCourseBinding(@NonNull final DataBindingComponent bindingComponent,
                                       @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Set to nonzero only while views are mapped. invalidateAll replaces it at the end.
        this.mDirtyFlags = -1L;
        // Returns the swipe layout root in slot 0 and the view with id
        // fragment_search_course_recycler in slot 1. If either changes type in the XML, the casts
        // below throw.
        final Object[] bindings = ViewDataBinding
                .mapBindings(bindingComponent, root, 2, FragmentSearchCourseBinding.sIncludes,
                             FragmentSearchCourseBinding.sViewsWithIds);
        this.fragmentSearchCourseRecycler = (RecyclerView) bindings[1];
        this.fragmentSearchCourseSwipeLayout = (SwipeRefreshLayout) bindings[0];
        // The root is the swipe layout itself. Its layout tag is dropped once mapping and bind no
        // longer need it.
        this.fragmentSearchCourseSwipeLayout.setTag((Object) null);
        // Lets DataBindingUtil look this binding up from the root view later.
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any earlier value. Only zero versus nonzero matters to
            // hasPendingBindings.
            this.mDirtyFlags = 2L;
        }
        // Runs outside the lock and schedules the pass that calls executeBindings.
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
        // Id 1 is the only variable this layout accepts. Other ids return false, and a value of
        // another type fails the cast.
        if (1 == variableId) {
            this.setViewModel((SearchCourseFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Holds the model without marking anything dirty, since no binding expression reads it.
     */
    public void setViewModel(@Nullable final SearchCourseFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public SearchCourseFragmentViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * No field is observed, so no change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Clears pending state and leaves the views unchanged.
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
    public static FragmentSearchCourseBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup root,
                                                      final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflation and tag lookup both go through DataBindingUtil, which builds the binding for the
     * inflated root.
     */
    @NonNull
    public static FragmentSearchCourseBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil
                .<FragmentSearchCourseBinding>inflate(inflater, R.layout.fragment_search_course,
                                                      root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchCourseBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attach, so XML layout parameters on the root are ignored
     * until the caller adds the view somewhere.
     */
    @NonNull
    public static FragmentSearchCourseBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater
                            .inflate(R.layout.fragment_search_course, (ViewGroup) null, false),
                    bindingComponent);
    }

    @NonNull
    public static FragmentSearchCourseBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchCourseBinding bind(
            @NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent) {
        // equals on the literal also handles a null tag, which then fails like any other layout's
        // tag.
        if ("layout/fragment_search_course_0".equals(view.getTag())) {
            return new FragmentSearchCourseBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}

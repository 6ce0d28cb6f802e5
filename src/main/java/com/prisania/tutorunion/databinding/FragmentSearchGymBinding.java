/*
 * Binds the fragment_search_gym layout: a SwipeRefreshLayout root with a RecyclerView inside it.
 * The constructor maps the view tree into an array and casts two slots into the public fields,
 * while the static inflate and bind factories provide instances. A SearchGymFragmentViewModel is
 * kept for callers, but executeBindings touches no view and only resets the pending flags that
 * construction and invalidateAll set. bind accepts only a root whose tag names this layout.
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
import com.prisania.tutorunion.ui.vm.SearchGymFragmentViewModel;

public class FragmentSearchGymBinding extends
                                      ViewDataBinding {
    /**
     * Null because no included layout contributes bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Holds one entry, the recycler at slot 1. The root takes slot 0 from its tag, which gives the
     * size of 2 used in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_search_gym_recycler, 1);
    }

    @NonNull
    public final RecyclerView fragmentSearchGymRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentSearchGymSwipeLayout;
    // variables

    @Nullable
    private SearchGymFragmentViewModel mViewModel;

    /**
     * Zero means nothing is pending. Reads and writes hold the lock on this.
     */
    private long mDirtyFlags;

    public FragmentSearchGymBinding(@NonNull final DataBindingComponent bindingComponent,
                                    @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // After this call, slot 0 is the swipe layout root and slot 1 is the view with id
        // fragment_search_gym_recycler. A type change of either view in the XML breaks the
        // matching cast.
        final Object[] bindings = ViewDataBinding
                .mapBindings(bindingComponent, root, 2, FragmentSearchGymBinding.sIncludes,
                             FragmentSearchGymBinding.sViewsWithIds);
        this.fragmentSearchGymRecycler = (RecyclerView) bindings[1];
        this.fragmentSearchGymSwipeLayout = (SwipeRefreshLayout) bindings[0];
        // Clears the layout tag from the root now that mapping is finished.
        this.fragmentSearchGymSwipeLayout.setTag((Object) null);
        // Records this binding on the root so that DataBindingUtil can retrieve it from the view.
        this.setRootTag(root);

        // Leaves the flags at 2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the value outright; any nonzero value counts as pending.
            this.mDirtyFlags = 2L;
        }
        // Requested after the lock is released.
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
        // Only id 1 is stored. Any other id returns false, and a value of the wrong class throws
        // ClassCastException.
        if (1 == variableId) {
            this.setViewModel((SearchGymFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No dirty flag or rebind follows, because the model feeds no view.
     */
    public void setViewModel(@Nullable final SearchGymFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public SearchGymFragmentViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Always false, because this binding observes no field.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Takes the flags under the lock and zeroes them. No view is written.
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
    public static FragmentSearchGymBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup root,
                                                   final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates under root when one is given and returns this binding for the
     * layout's root view.
     */
    @NonNull
    public static FragmentSearchGymBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil
                .<FragmentSearchGymBinding>inflate(inflater, R.layout.fragment_search_gym, root,
                                                   attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchGymBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflating without a parent means the root's XML layout parameters are not applied. The
     * caller then attaches the view.
     */
    @NonNull
    public static FragmentSearchGymBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_search_gym, (ViewGroup) null, false),
                    bindingComponent);
    }

    @NonNull
    public static FragmentSearchGymBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchGymBinding bind(
            @NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent) {
        // A null tag fails too. For example, a view from fragment_search_course has that layout's
        // tag and reaches the exception.
        if ("layout/fragment_search_gym_0".equals(view.getTag())) {
            return new FragmentSearchGymBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}

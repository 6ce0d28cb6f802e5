/*
 * Wraps the fragment_deep_invited_list layout so callers get typed fields for its
 * SwipeRefreshLayout root and its RecyclerView. All inflate and bind paths meet in the
 * constructor. It maps the two views into slots 0 and 1 and then calls invalidateAll, which queues
 * one rebind. The DeepInviteViewModel can be set and read, but no expression uses it, so the views
 * only change through the exposed fields. mDirtyFlags carries the pending state and is always
 * accessed while holding this instance's lock.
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
import com.prisania.tutorunion.ui.vm.DeepInviteViewModel;

/**
 * Binding for fragment_deep_invited_list: the SwipeRefreshLayout root and its RecyclerView. Nothing
 * is bound from the view model.
 */
public class FragmentDeepInvitedListBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block; lets mapBindings place the recycler, found only by its id, into
     * slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView fragmentDeepInvitedListRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentDeepInvitedListSwipeLayout;
    /**
     * Pending rebind bits; the constructor seeds -1L, and invalidateAll sets 2L right after.
     */
    private long mDirtyFlags;
    @Nullable
    private DeepInviteViewModel mViewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot indices start at 1 because mapBindings always puts the root in slot 0.
        sViewsWithIds.put(R.id.fragment_deep_invited_list_recycler, 1);
    }

    public FragmentDeepInvitedListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Count 2 sizes the array: index 0 root, index 1 recycler; a layout with a missing id
        // would leave that slot null and the cast below would yield null.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        fragmentDeepInvitedListSwipeLayout = ((SwipeRefreshLayout) bindings[0]);
        // Removes the marker tag so the root's tag can be reassigned by setRootTag to point at
        // this binding.
        fragmentDeepInvitedListSwipeLayout.setTag(null);
        fragmentDeepInvitedListRecycler = ((RecyclerView) bindings[1]);
        setRootTag(root);
        // Queues the initial rebind; until it runs hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind marker; set under the lock so a concurrent executeBindings sees either
            // the old or the new value.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is still queued.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 exists; it is cast to DeepInviteViewModel, so passing an object of
        // another type with id 1 throws ClassCastException.
        switch (variableId) {
            case 1:
                setViewModel((DeepInviteViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DeepInviteViewModel ViewModel) {
        // Plain field assignment: it neither marks the binding dirty nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public DeepInviteViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework no registered field change needs a rebind; none are
        // registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the pending bits to zero atomically; nothing further reads dirtyFlags because no
        // view depends on the view model.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDeepInvitedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeepInvitedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentDeepInvitedListBinding>inflate(inflater, R.layout.fragment_deep_invited_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDeepInvitedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeepInvitedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Unattached inflation (null parent, false) followed by bind, which validates the root
        // tag.
        return bind(inflater.inflate(R.layout.fragment_deep_invited_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDeepInvitedListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeepInvitedListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly "layout/fragment_deep_invited_list_0" passes; a null
        // tag fails equals and throws with "null" in the message.
        if (!"layout/fragment_deep_invited_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeepInvitedListBinding(bindingComponent, view);
    }
}

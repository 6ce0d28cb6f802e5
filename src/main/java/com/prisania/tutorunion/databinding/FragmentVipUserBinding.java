/*
 * Binds the VIP-user layout, a LinearLayout root containing a SwipeRefreshLayout and a
 * RecyclerView, and exposes the two inner views as typed fields. Instances come from inflate or
 * bind, and the constructor places the views through the static ID table. The dirty-flag methods
 * cooperate with the ViewDataBinding base class to schedule passes. The view model is only stored,
 * and executeBindings clears the flags without writing to a view.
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
import com.prisania.tutorunion.ui.vm.VIPUserFragmentViewModel;

public class FragmentVipUserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public final RecyclerView fragmentVipUserRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentVipUserSrlRefresh;
    /**
     * The root view is kept private; it is found by its layout tag rather than by an ID.
     */
    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private VIPUserFragmentViewModel mViewModel;

    public FragmentVipUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the tagged root LinearLayout, 1 for the refresh layout and 2 for the
        // recycler, as assigned in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentVipUserRecycler = (RecyclerView) bindings[2];
        this.fragmentVipUserSrlRefresh = (SwipeRefreshLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has consumed the layout tag, so it is cleared and setRootTag stores this
        // binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts as all ones, then invalidateAll sets 0x2 and executeBindings sets 0; any nonzero
     * value means a pass is pending.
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
        // Id 1 reaches setViewModel, whose cast fails for a value of a different type; other ids
        // return false without changing anything.
        if (1 == variableId) {
            setViewModel((VIPUserFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VIPUserFragmentViewModel viewModel) {
        // Stores the reference without setting a dirty bit or calling requestRebind.
        this.mViewModel = viewModel;
    }

    @Nullable
    public VIPUserFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered in the constructor, so no change can be reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the lock shared with invalidateAll, so later
            // invalidations trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentVipUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVipUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVipUserBinding)DataBindingUtil.<FragmentVipUserBinding>inflate(inflater, com.prisania.tutorunion.R.layout.fragment_vip_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVipUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVipUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then checks the tag through bind.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.fragment_vip_user, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVipUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVipUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that is null or names a different layout causes a RuntimeException.
        if (!"layout/fragment_vip_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVipUserBinding(bindingComponent, view);
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_vip_user_srl_refresh, 1);
        sViewsWithIds.put(R.id.fragment_vip_user_recycler, 2);
    }
}

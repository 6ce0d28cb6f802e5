/*
 * Links the fragment_focus layout to a FocusFragmentModel so that two text views run the model's
 * click commands. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads searchOnClickCommand and recommendOnClickCommand and hands them to
 * ViewAdapter.onClickCommand on the views in slots 1 and 2. The refresh layout and recycler are
 * mapped by id into slots 3 and 4 and are left to callers. All flag access happens under a lock on
 * this binding.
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
import android.widget.TextView;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.FocusFragmentModel;

/**
 * Binding for fragment_focus. The search box in slot 1 and the "热门推荐" text in slot 2 get the
 * search and recommend commands; the refresh layout and the list are exposed by id. Bit 0x1 marks a
 * new view model and 0x2 a full rebind.
 */
public class FragmentFocusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the id-to-slot entries for the two views that carry no binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView fragmentFocusRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentFocusSrlRefresh;
    /**
     * Pending bits; 0x1 is set by setViewModel and 0x2 by invalidateAll, and both trigger the same
     * work.
     */
    private long mDirtyFlags;
    @Nullable
    private FocusFragmentModel mViewModel;
    /**
     * Root view, kept only so its marker tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Receives the search command during executeBindings.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Receives the recommend command during executeBindings.
     */
    @NonNull
    private final TextView mboundView2;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 follow the three bound views in slots 0–2.
        sViewsWithIds.put(R.id.fragment_focus_srl_refresh, 3);
        sViewsWithIds.put(R.id.fragment_focus_recycler, 4);
    }

    public FragmentFocusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Five slots: 0–2 come from binding markers in the layout, 3–4 from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Only views with binding markers (slots 0–2) need their tags cleared; id-mapped views in
        // slots 3–4 are left alone.
        mboundView0.setTag(null);
        mboundView1 = ((TextView) bindings[1]);
        mboundView1.setTag(null);
        mboundView2 = ((TextView) bindings[2]);
        mboundView2.setTag(null);
        fragmentFocusSrlRefresh = ((SwipeRefreshLayout) bindings[3]);
        fragmentFocusRecycler = ((RecyclerView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2L means the next executeBindings re-applies both commands even if no view
            // model has been set.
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
            case 1:
                setViewModel((FocusFragmentModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FocusFragmentModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Adds the 0x1 bit under the lock; OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 1L;
        }
        // Notifies listeners of property id 1, the same id accepted by setVariable.
        notifyPropertyChanged(1);
        // Schedules executeBindings; repeated calls before it runs coalesce because
        // executeBindings reads whatever bits have accumulated.
        super.requestRebind();
    }

    @Nullable
    public FocusFragmentModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is tracked, so only setViewModel and
        // invalidateAll cause rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot then clear under the lock, so a setViewModel racing with this call sets its
            // bit on the fresh zero and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelRecommendOnClickCommand = null;
        BindingCommand viewModelSearchOnClickCommand = null;
        // Read once into a local so both commands come from the same model even if setViewModel
        // runs concurrently.
        FocusFragmentModel viewModel = mViewModel;

        // 0x3 covers both bits: after construction the flags are 0x2, 0x2 & 0x3 = 2, and after
        // setViewModel they are at least 0x1, so either path enters.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model both commands stay null and are still passed on below.
            if (viewModel != null) {
                viewModelSearchOnClickCommand = viewModel.searchOnClickCommand;
                viewModelRecommendOnClickCommand = viewModel.recommendOnClickCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Applied whenever either bit was set, so a replaced model always overwrites the
            // previous model's commands on these views.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelSearchOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelRecommendOnClickCommand, false);
        }
    }

    @NonNull
    public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFocusBinding>inflate(inflater, R.layout.fragment_focus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation routed through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.fragment_focus, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFocusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFocusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry "layout/fragment_focus_0"; otherwise construction is refused before
        // any casting.
        if (!"layout/fragment_focus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFocusBinding(bindingComponent, view);
    }
}

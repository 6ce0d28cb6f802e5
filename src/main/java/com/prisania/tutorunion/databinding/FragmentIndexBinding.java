/*
 * Links the fragment_index layout to an IndexFragmentViewModel so that the text view in slot 1
 * runs its releaseArticle command. setViewModel stores the model, sets bit 0x1 and queues a
 * rebind. executeBindings reads the command under the combined 0x3 mask and passes it to
 * ViewAdapter.onClickCommand. The CustomSlidingTabLayout, SwipeRefreshLayout and RecyclerView are
 * mapped by id into slots 2–4 and exposed as public fields for the fragment to drive. mDirtyFlags
 * is only touched under this instance's lock.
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
import com.prisania.tutorunion.ui.vm.IndexFragmentViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;

/**
 * Binding for fragment_index: the "发布" text in slot 1 gets the view model's releaseArticle
 * command; the tag strip, the refresh layout and the article list are exposed by id only.
 */
public class FragmentIndexBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block with the three id-only views and their slot numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView activityFragmentIndexRecycler;
    @NonNull
    public final SwipeRefreshLayout activityFragmentIndexSwipeLayout;
    @NonNull
    public final CustomSlidingTabLayout fragmentIndexCstl;
    /**
     * Bit 0x1 is set by setViewModel, 0x2 by invalidateAll; executeBindings acts on either.
     */
    private long mDirtyFlags;
    @Nullable
    private IndexFragmentViewModel mViewModel;
    /**
     * Root, retained only to clear its marker tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Target of the releaseArticle command.
     */
    @NonNull
    private final TextView mboundView1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2–4 follow the two marker-bound views in slots 0 and 1.
        sViewsWithIds.put(R.id.fragment_index_cstl, 2);
        sViewsWithIds.put(R.id.activity_fragment_index_swipeLayout, 3);
        sViewsWithIds.put(R.id.activity_fragment_index_recycler, 4);
    }

    public FragmentIndexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Five slots in total; indices 0–1 come from binding markers, 2–4 from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView1 = ((TextView) bindings[1]);
        // Tags are cleared only on marker-bound views; the id-mapped views keep theirs.
        mboundView1.setTag(null);
        fragmentIndexCstl = ((CustomSlidingTabLayout) bindings[2]);
        activityFragmentIndexSwipeLayout = ((SwipeRefreshLayout) bindings[3]);
        activityFragmentIndexRecycler = ((RecyclerView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Queues a full rebind; the first executeBindings therefore sets the click command
            // even with no model (it passes null).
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
                setViewModel((IndexFragmentViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable IndexFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps a pending 0x2 alongside the new 0x1.
            mDirtyFlags |= 1L;
        }
        // Notifies listeners of property id 1, which setVariable also maps to the view model.
        notifyPropertyChanged(1);
        // Requests the rebind that will apply the new model's command.
        super.requestRebind();
    }

    @Nullable
    public IndexFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Atomic read-and-clear; a setViewModel arriving afterwards queues a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelReleaseArticle = null;
        // Local copy keeps this pass consistent if the model is replaced during it.
        IndexFragmentViewModel viewModel = mViewModel;

        // Example: flags 0x1 give 0x1 & 0x3 = 1 and flags 0x2 give 2, so a new model and a full
        // rebind both reach the assignment.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelReleaseArticle = viewModel.releaseArticle;
            }
            // Applied even when viewModel is null, so clearing the model replaces the previous
            // command with null.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelReleaseArticle, false);
        }
    }

    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentIndexBinding>inflate(inflater, R.layout.fragment_index, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation followed by bind, which enforces the layout tag.
        return bind(inflater.inflate(R.layout.fragment_index, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_index_0" is accepted; any other tag throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIndexBinding(bindingComponent, view);
    }
}

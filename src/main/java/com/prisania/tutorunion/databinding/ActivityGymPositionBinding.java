/*
 * Binds the activity_gym_position layout, exposing its refresh layout and recycler as fields and
 * wiring a GymPositionViewModel's back and add-recruitment click commands to an image and a text
 * view. The constructor maps five view slots and calls invalidateAll. Setting a view model or
 * invalidating only marks mDirtyFlags and requests a rebind. executeBindings reads and clears the
 * flags under the lock before attaching the commands, and bind checks the root tag before building
 * an instance.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.GymPositionViewModel;

public class ActivityGymPositionBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are the views found by id; slots 0 to 2 are the root, the back image and
        // the text view bound to commands.
        sViewsWithIds.put(R.id.activity_gym_position_swipeLayout, 3);
        sViewsWithIds.put(R.id.activity_gym_position_recycler, 4);
    }
    // views
    @NonNull
    public final RecyclerView activityGymPositionRecycler;
    @NonNull
    public final SwipeRefreshLayout activityGymPositionSwipeLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private GymPositionViewModel mViewModel;
    // values
    private long mDirtyFlags = -1L;


    public ActivityGymPositionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, indices 0 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityGymPositionRecycler = (RecyclerView) bindings[4];
        this.activityGymPositionSwipeLayout = (SwipeRefreshLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs the first pass through the same flag path as a later invalidation.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough, since 0x2 alone passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the sole accepted variable; anything else returns false.
        if (1 == variableId) {
            setViewModel((GymPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GymPositionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the flag is set here; the views change during executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public GymPositionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist to watch, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps changes that arrive mid-pass for the next one.
            mDirtyFlags = 0;
        }
        // field initiate
        com.prisania.lib_core.binding.command.BindingCommand viewModelAddRecruitmentOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.GymPositionViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model both commands stay null and are passed on unchanged.
                if (viewModel != null) {
                    // read viewModel.addRecruitmentOnClickCommand
                    viewModelAddRecruitmentOnClickCommand = viewModel.addRecruitmentOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Slot 1 (image) gets back and slot 2 (text) gets add-recruitment.
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelAddRecruitmentOnClickCommand, false);
        }
    }
    @NonNull
    public static ActivityGymPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGymPositionBinding)DataBindingUtil.<ActivityGymPositionBinding>inflate(inflater, com.prisania.tutorunion.R.layout.activity_gym_position, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGymPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates through bind.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_gym_position, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGymPositionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymPositionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing root tag throws, showing the tag found.
        if (!"layout/activity_gym_position_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGymPositionBinding(bindingComponent, view);
    }

}

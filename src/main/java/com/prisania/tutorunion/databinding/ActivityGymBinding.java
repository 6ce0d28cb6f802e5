/*
 * Binds the activity_gym layout, exposing its filter rows, their text views, the refresh container
 * and the list as public fields, and connecting a GymViewModel's back and search click commands to
 * two image views. The constructor maps 17 view slots and queues a first pass through
 * invalidateAll. setViewModel and invalidateAll record work in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those flags under the lock and passes the current commands
 * to the click adapter, and the static inflate and bind methods build instances from a layout
 * whose root tag matches.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.GymViewModel;

public class ActivityGymBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 16 hold the views found by id, such as the filter rows and their text views,
        // the refresh layout and the recycler; slots 0 to 2 are the root and the two bound image
        // views.
        sViewsWithIds.put(R.id.activity_gym_tv_publish, 3);
        sViewsWithIds.put(R.id.activity_gym_condition, 4);
        sViewsWithIds.put(R.id.activity_gym_rl_choose_province, 5);
        sViewsWithIds.put(R.id.activity_gym_tv_province, 6);
        sViewsWithIds.put(R.id.activity_gym_rl_choose_nature, 7);
        sViewsWithIds.put(R.id.activity_gym_tv_nature, 8);
        sViewsWithIds.put(R.id.activity_gym_rl_choose_type, 9);
        sViewsWithIds.put(R.id.activity_gym_tv_type, 10);
        sViewsWithIds.put(R.id.activity_gym_rl_choose_date, 11);
        sViewsWithIds.put(R.id.activity_gym_tv_date, 12);
        sViewsWithIds.put(R.id.activity_gym_rl_choose_pos, 13);
        sViewsWithIds.put(R.id.activity_gym_tv_pos, 14);
        sViewsWithIds.put(R.id.activity_gym_srl_refresh, 15);
        sViewsWithIds.put(R.id.activity_gym_recycler, 16);
    }
    // views
    @NonNull
    public final LinearLayout activityGymCondition;
    @NonNull
    public final RecyclerView activityGymRecycler;
    @NonNull
    public final RelativeLayout activityGymRlChooseDate;
    @NonNull
    public final RelativeLayout activityGymRlChooseNature;
    @NonNull
    public final RelativeLayout activityGymRlChoosePos;
    @NonNull
    public final RelativeLayout activityGymRlChooseProvince;
    @NonNull
    public final RelativeLayout activityGymRlChooseType;
    @NonNull
    public final SwipeRefreshLayout activityGymSrlRefresh;
    @NonNull
    public final TextView activityGymTvDate;
    @NonNull
    public final TextView activityGymTvNature;
    @NonNull
    public final TextView activityGymTvPos;
    @NonNull
    public final TextView activityGymTvProvince;
    @NonNull
    public final TextView activityGymTvPublish;
    @NonNull
    public final TextView activityGymTvType;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    // variables
    @Nullable
    private GymViewModel mViewModel;
    // values
    private long mDirtyFlags = -1L;


    public ActivityGymBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 slots cover indices 0 to 16, with the last being the recycler.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.activityGymCondition = (LinearLayout) bindings[4];
        this.activityGymRecycler = (RecyclerView) bindings[16];
        this.activityGymRlChooseDate = (RelativeLayout) bindings[11];
        this.activityGymRlChooseNature = (RelativeLayout) bindings[7];
        this.activityGymRlChoosePos = (RelativeLayout) bindings[13];
        this.activityGymRlChooseProvince = (RelativeLayout) bindings[5];
        this.activityGymRlChooseType = (RelativeLayout) bindings[9];
        this.activityGymSrlRefresh = (SwipeRefreshLayout) bindings[15];
        this.activityGymTvDate = (TextView) bindings[12];
        this.activityGymTvNature = (TextView) bindings[8];
        this.activityGymTvPos = (TextView) bindings[14];
        this.activityGymTvProvince = (TextView) bindings[6];
        this.activityGymTvPublish = (TextView) bindings[3];
        this.activityGymTvType = (TextView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find the bound views in slots
        // 0 to 2.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first binding pass so both images get their commands, null ones included if
        // no view model has been set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits; 0x2 alone passes the 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the initial -1, mean executeBindings has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; other ids return false, and a non-GymViewModel value
        // throws on the cast.
        if (1 == variableId) {
            setViewModel((GymViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GymViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only flags the change; reading the commands happens in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public GymViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is tracked, matching the 0 passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock lets later changes set new bits for the next pass
            // rather than being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field initiate
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.GymViewModel viewModel = mViewModel;
        com.prisania.lib_core.binding.command.BindingCommand viewModelSearchOnClickCommand = null;

        // Either bit triggers the read: 0x1 & 0x3 and 0x2 & 0x3 are both nonzero, while 0 skips
        // all work.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model leaves both commands null, and those nulls are still passed on
                // below.
                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.searchOnClickCommand
                    viewModelSearchOnClickCommand = viewModel.searchOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Slot 1 receives the back command and slot 2 the search command.
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelSearchOnClickCommand, false);
        }
    }
    @NonNull
    public static ActivityGymBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding type for it.
        return (ActivityGymBinding)DataBindingUtil.<ActivityGymBinding>inflate(inflater, com.prisania.tutorunion.R.layout.activity_gym, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGymBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and validates the result through bind.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_gym, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGymBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag throws with the tag found.
        if (!"layout/activity_gym_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGymBinding(bindingComponent, view);
    }

}

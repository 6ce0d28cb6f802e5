/*
 * Binds the VIP privileges screen's layout to a VipInfoViewModel. The constructor maps nineteen
 * view slots, exposes most of them as public fields for the caller to fill in, and schedules a
 * full bind. Two commands come from the view model: the open-VIP command goes to the RoundTextView
 * in slot 2, and the back command goes to the ImageView in slot 1. Changes are tracked in a
 * lock-guarded bit mask. setViewModel and invalidateAll set bits and request a rebind, and
 * executeBindings takes the mask, clears it and rewires both click handlers together.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.VipInfoViewModel;

public class ActivityOpenVipprivilegesBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts to pass to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 through 18. Slots 0 to 2 are located by binding tags instead,
     * because those are the views the binding itself touches.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_open_vipprivileges_rl_head, 3);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_scv, 4);
        sViewsWithIds.put(R.id.activity_open_vipprivilages_civ_head, 5);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_tv_num, 6);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_iv_head, 7);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_tv_nickname, 8);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_rl_vip_card, 9);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_iv_vip_card, 10);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_iv_right, 11);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_ll_invite, 12);
        sViewsWithIds.put(R.id.activity_open_vipprivilages_tv_invite_fans, 13);
        sViewsWithIds.put(R.id.activity_open_vipprivilages_tv_invite_fans_short, 14);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_rtv_invite, 15);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_ll_open, 16);
        sViewsWithIds.put(R.id.activity_open_vipprivilages_tv_open_fans, 17);
        sViewsWithIds.put(R.id.activity_open_vipprivileges_ll_open_tips, 18);
    }
    // views
    @NonNull
    public final com.prisania.lib_core.widget.CircleImageView activityOpenVipprivilagesCivHead;
    @NonNull
    public final android.widget.TextView activityOpenVipprivilagesTvInviteFans;
    @NonNull
    public final android.widget.TextView activityOpenVipprivilagesTvInviteFansShort;
    @NonNull
    public final android.widget.TextView activityOpenVipprivilagesTvOpenFans;
    @NonNull
    public final android.widget.ImageView activityOpenVipprivilegesIvHead;
    @NonNull
    public final android.widget.ImageView activityOpenVipprivilegesIvRight;
    @NonNull
    public final android.widget.ImageView activityOpenVipprivilegesIvVipCard;
    @NonNull
    public final android.widget.LinearLayout activityOpenVipprivilegesLlInvite;
    @NonNull
    public final android.widget.LinearLayout activityOpenVipprivilegesLlOpen;
    @NonNull
    public final android.widget.LinearLayout activityOpenVipprivilegesLlOpenTips;
    @NonNull
    public final android.widget.RelativeLayout activityOpenVipprivilegesRlHead;
    @NonNull
    public final com.gcssloop.widget.RCRelativeLayout activityOpenVipprivilegesRlVipCard;
    @NonNull
    public final com.flyco.roundview.RoundTextView activityOpenVipprivilegesRtvInvite;
    @NonNull
    public final com.prisania.tutorunion.widget.CirclePercentBar activityOpenVipprivilegesScv;
    @NonNull
    public final android.widget.TextView activityOpenVipprivilegesTvNickname;
    @NonNull
    public final android.widget.TextView activityOpenVipprivilegesTvNum;
    @NonNull
    public final com.flyco.roundview.RoundTextView activityOpenVipprivilegesTvRtvOpen;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private VipInfoViewModel mViewModel;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 requests a full rebind. The all-ones start value
     * is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityOpenVipprivilegesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 19 slots, matching indices 0 to 18 used by the tagged views and the id
        // map.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.activityOpenVipprivilagesCivHead = (com.prisania.lib_core.widget.CircleImageView) bindings[5];
        this.activityOpenVipprivilagesTvInviteFans = (android.widget.TextView) bindings[13];
        this.activityOpenVipprivilagesTvInviteFansShort = (android.widget.TextView) bindings[14];
        this.activityOpenVipprivilagesTvOpenFans = (android.widget.TextView) bindings[17];
        this.activityOpenVipprivilegesIvHead = (android.widget.ImageView) bindings[7];
        this.activityOpenVipprivilegesIvRight = (android.widget.ImageView) bindings[11];
        this.activityOpenVipprivilegesIvVipCard = (android.widget.ImageView) bindings[10];
        this.activityOpenVipprivilegesLlInvite = (android.widget.LinearLayout) bindings[12];
        this.activityOpenVipprivilegesLlOpen = (android.widget.LinearLayout) bindings[16];
        this.activityOpenVipprivilegesLlOpenTips = (android.widget.LinearLayout) bindings[18];
        this.activityOpenVipprivilegesRlHead = (android.widget.RelativeLayout) bindings[3];
        this.activityOpenVipprivilegesRlVipCard = (com.gcssloop.widget.RCRelativeLayout) bindings[9];
        this.activityOpenVipprivilegesRtvInvite = (com.flyco.roundview.RoundTextView) bindings[15];
        this.activityOpenVipprivilegesScv = (com.prisania.tutorunion.widget.CirclePercentBar) bindings[4];
        this.activityOpenVipprivilegesTvNickname = (android.widget.TextView) bindings[8];
        this.activityOpenVipprivilegesTvNum = (android.widget.TextView) bindings[6];
        // Despite its name, this field is the view in slot 2, not one of the id-mapped slots. It
        // receives the open-VIP click command.
        this.activityOpenVipprivilegesTvRtvOpen = (com.flyco.roundview.RoundTextView) bindings[2];
        // The tagged views' tags only served to locate them during mapping, so each is cleared
        // here.
        this.activityOpenVipprivilegesTvRtvOpen.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Marks the root as owned by this binding, so it can be looked up from the view later.
        setRootTag(root);
        // Sets the mask to 0x2 and requests a rebind, so both click handlers are applied on the
        // first pass even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: 0x2 alone already satisfies the 0x3 test, so earlier bits
            // do not need to be kept.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means a rebind is still pending, whichever bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled, and it is cast to VipInfoViewModel. A value of another
        // type would fail that cast. Other ids return false.
        if (1 == variableId) {
            setViewModel((VipInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VipInfoViewModel ViewModel) {
        // The field is written before the flag is raised, so the pass that sees bit 0x1 reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls can fold into one pass.
        super.requestRebind();
    }
    @Nullable
    public VipInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (super received 0), so mutations inside the view
        // model never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared inside the lock after being copied, so a setter racing with this
            // pass raises a fresh flag for the next pass.
            mDirtyFlags = 0;
        }
        VipInfoViewModel viewModel = mViewModel;
        com.prisania.lib_core.binding.command.BindingCommand viewModelOpenVipOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;

        // Both commands depend on the single bit 0x1. A new view model therefore always rereads
        // both, for example with a mask of 0x1, where 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both commands stay null, and those nulls are handed to
                // the adapter.
                if (viewModel != null) {
                    // read viewModel.openVipOnClickCommand
                    viewModelOpenVipOnClickCommand = viewModel.openVipOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The third argument is false for both handlers. The two calls always run together
            // because they share one dirty test.
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activityOpenVipprivilegesTvRtvOpen, viewModelOpenVipOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }

    @NonNull
    public static ActivityOpenVipprivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOpenVipprivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOpenVipprivilegesBinding)DataBindingUtil.<ActivityOpenVipprivilegesBinding>inflate(inflater, R.layout.activity_open_vipprivileges, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOpenVipprivilegesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOpenVipprivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through the same tag
        // check as bind.
        return bind(inflater.inflate(R.layout.activity_open_vipprivileges, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOpenVipprivilegesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOpenVipprivilegesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's exact tag, or a RuntimeException naming the actual tag
        // is thrown.
        if (!"layout/activity_open_vipprivileges_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOpenVipprivilegesBinding(bindingComponent, view);
    }
}

/*
 * Binds the fragment_my layout to a FragmentMyViewModel by attaching thirteen BindingCommand
 * fields from the model as click handlers on views of the layout. The constructor finds the views
 * once through mapBindings, then invalidateAll marks the binding dirty and schedules a rebind.
 * setViewModel sets its own dirty bit and schedules a rebind as well. executeBindings later takes
 * and clears the dirty bits under the object's lock, reads the commands when bit 1L or 2L is set,
 * and hands each one to ViewAdapter.onClickCommand. The bind methods check the root view's tag
 * before calling the constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.FragmentMyViewModel;
import com.flyco.roundview.RoundTextView;

public class FragmentMyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView fragmentMineIvVip;
    @NonNull
    public final ImageView fragmentMineIvWeikaitong;
    @NonNull
    public final LinearLayout fragmentMineLlCollect;
    @NonNull
    public final LinearLayout fragmentMineLlOne;
    @NonNull
    public final LinearLayout fragmentMineLlProduct;
    @NonNull
    public final LinearLayout fragmentMineLlService;
    @NonNull
    public final LinearLayout fragmentMineLlSetting;
    @NonNull
    public final LinearLayout fragmentMineLlTwo;
    @NonNull
    public final LinearLayout fragmentMineLlUserInfo;
    @NonNull
    public final TextView fragmentMineTvCare;
    @NonNull
    public final TextView fragmentMineTvFensi;
    @NonNull
    public final CircleImageView fragmentMyIvHead;
    @NonNull
    public final LinearLayout fragmentMyLlRecommendFriend;
    @NonNull
    public final RoundTextView fragmentMyRtvMessageNum;
    @NonNull
    public final TextView fragmentMyTvName;
    @NonNull
    public final TextView fragmentMyTvNameTip;
    @NonNull
    public final TextView fragmentMyTvVip;
    /**
     * Dirty bits guarded by synchronized(this): 1L means the view model was replaced and 2L means
     * invalidateAll ran; executeBindings acts when either is set, using the mask 0x3.
     */
    private long mDirtyFlags;
    @Nullable
    private FragmentMyViewModel mViewModel;
    /**
     * Views at binding slots 0, 1, 6, 7, 8 and 12; 1, 6, 7, 8 and 12 take click commands but are
     * not exposed outside this class.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView8;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_mine_ll_user_info, 14);
        sViewsWithIds.put(R.id.fragment_my_tv_name_tip, 15);
        sViewsWithIds.put(R.id.fragment_mine_tv_fensi, 16);
        sViewsWithIds.put(R.id.fragment_mine_tv_care, 17);
        sViewsWithIds.put(R.id.fragment_mine_iv_weikaitong, 18);
        sViewsWithIds.put(R.id.fragment_my_tv_vip, 19);
        sViewsWithIds.put(R.id.fragment_mine_iv_vip, 20);
        sViewsWithIds.put(R.id.fragment_my_rtv_message_num, 21);
        sViewsWithIds.put(R.id.fragment_my_ll_recommend_friend, 22);
    }

    public FragmentMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observed local fields; it is zero, so no observable
        // field is tracked and onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0);
        // -1L marks every bit dirty until invalidateAll at the end narrows it to 2L.
        mDirtyFlags = -1L;
        // Walks the view tree once and fills a 23-slot array, indexes 0 to 22: tagged views land
        // at their tag's index and views with IDs in sViewsWithIds at the mapped slot.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        fragmentMineIvVip = ((ImageView) bindings[20]);
        fragmentMineIvWeikaitong = ((ImageView) bindings[18]);
        fragmentMineLlCollect = ((LinearLayout) bindings[9]);
        // setTag(null) removes the tag mapBindings used to find the view; only the tag-located
        // views get this, while the ID-located ones are left as they are.
        fragmentMineLlCollect.setTag(null);
        fragmentMineLlOne = ((LinearLayout) bindings[4]);
        fragmentMineLlOne.setTag(null);
        fragmentMineLlProduct = ((LinearLayout) bindings[10]);
        fragmentMineLlProduct.setTag(null);
        fragmentMineLlService = ((LinearLayout) bindings[11]);
        fragmentMineLlService.setTag(null);
        fragmentMineLlSetting = ((LinearLayout) bindings[13]);
        fragmentMineLlSetting.setTag(null);
        fragmentMineLlTwo = ((LinearLayout) bindings[5]);
        fragmentMineLlTwo.setTag(null);
        fragmentMineLlUserInfo = ((LinearLayout) bindings[14]);
        fragmentMineTvCare = ((TextView) bindings[17]);
        fragmentMineTvFensi = ((TextView) bindings[16]);
        fragmentMyIvHead = ((CircleImageView) bindings[3]);
        fragmentMyIvHead.setTag(null);
        fragmentMyLlRecommendFriend = ((LinearLayout) bindings[22]);
        fragmentMyRtvMessageNum = ((RoundTextView) bindings[21]);
        fragmentMyTvName = ((TextView) bindings[2]);
        fragmentMyTvName.setTag(null);
        fragmentMyTvNameTip = ((TextView) bindings[15]);
        fragmentMyTvVip = ((TextView) bindings[19]);
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView1 = ((RelativeLayout) bindings[1]);
        mboundView1.setTag(null);
        mboundView12 = ((LinearLayout) bindings[12]);
        mboundView12.setTag(null);
        mboundView6 = ((LinearLayout) bindings[6]);
        mboundView6.setTag(null);
        mboundView7 = ((LinearLayout) bindings[7]);
        mboundView7.setTag(null);
        mboundView8 = ((LinearLayout) bindings[8]);
        mboundView8.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first bind so click commands are attached even before any view model is set, in
        // which case they are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
                setViewModel((FragmentMyViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 1L so the next executeBindings reads the new value;
     * notifyPropertyChanged(1) informs listeners on this binding, then a rebind is scheduled, and
     * null is accepted and leads to null commands being bound.
     */
    public void setViewModel(@Nullable FragmentMyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public FragmentMyViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelMyCollectionOnClickCommand = null;
        BindingCommand viewModelPerfectInformationOnClickCommand = null;
        BindingCommand viewModelFansOnClickCommand = null;
        BindingCommand viewModelLoginOnClickCommand = null;
        BindingCommand viewModelMyDraftOnClickCommand = null;
        BindingCommand viewModelSettingOnClickCommand = null;
        BindingCommand viewModelMessageOnClickCommand = null;
        BindingCommand viewModelMyCreationOnClickCommand = null;
        BindingCommand viewModelMyServiceOnClickCommand = null;
        BindingCommand viewModelVipOnClickCommand = null;
        BindingCommand viewModelFocusOnClickCommand = null;
        BindingCommand viewModelPersonalHomepageOnClickCommand = null;
        BindingCommand viewModelVipUseOnClickCommand = null;
        // Read once, so every command below comes from the same model object even if setViewModel
        // replaces the field during this pass.
        FragmentMyViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model all thirteen commands stay null, and null is what each view is
            // given.
            if (viewModel != null) {
                viewModelMyCollectionOnClickCommand = viewModel.myCollectionOnClickCommand;
                viewModelPerfectInformationOnClickCommand = viewModel.perfectInformationOnClickCommand;
                viewModelFansOnClickCommand = viewModel.fansOnClickCommand;
                viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                viewModelMyDraftOnClickCommand = viewModel.myDraftOnClickCommand;
                viewModelSettingOnClickCommand = viewModel.settingOnClickCommand;
                viewModelMessageOnClickCommand = viewModel.messageOnClickCommand;
                viewModelMyCreationOnClickCommand = viewModel.myCreationOnClickCommand;
                viewModelMyServiceOnClickCommand = viewModel.myServiceOnClickCommand;
                viewModelVipOnClickCommand = viewModel.vipOnClickCommand;
                viewModelFocusOnClickCommand = viewModel.focusOnClickCommand;
                viewModelPersonalHomepageOnClickCommand = viewModel.personalHomepageOnClickCommand;
                viewModelVipUseOnClickCommand = viewModel.vipUseOnClickCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The pairing follows the slots, not the names: fragmentMineLlOne takes the fans
            // command, fragmentMineLlTwo the focus command, the head image the personal homepage
            // command and the name text the login command.
            ViewAdapter.onClickCommand(this.fragmentMineLlCollect, viewModelMyCollectionOnClickCommand, false);
            ViewAdapter.onClickCommand(this.fragmentMineLlOne, viewModelFansOnClickCommand, false);
            ViewAdapter.onClickCommand(this.fragmentMineLlProduct, viewModelMyCreationOnClickCommand, false);
            ViewAdapter.onClickCommand(this.fragmentMineLlService, viewModelMyServiceOnClickCommand, false);
            ViewAdapter.onClickCommand(this.fragmentMineLlSetting, viewModelSettingOnClickCommand, false);
            ViewAdapter.onClickCommand(this.fragmentMineLlTwo, viewModelFocusOnClickCommand, false);
            ViewAdapter.onClickCommand(this.fragmentMyIvHead, viewModelPersonalHomepageOnClickCommand, false);
            ViewAdapter.onClickCommand(this.fragmentMyTvName, viewModelLoginOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelPerfectInformationOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView12, viewModelMyDraftOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelVipOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelVipUseOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelMessageOnClickCommand, false);
        }
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyBinding>inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the result through bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.fragment_my, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the fragment_my root tag and throws a RuntimeException
        // showing the actual tag, so a view from another layout is not read with this class's slot
        // indexes.
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }
}

/*
 * Binds the web page screen to an AgentViewModel, keeping the title text in step with an
 * observable field and attaching the star and card button click commands. The view model and the
 * title field each have a dirty bit. setViewModel and onFieldChange set them, and executeBindings
 * reads and clears the bits, re-registers the title listener and updates only the views whose
 * inputs changed. Views the screen drives itself, like the web container, are exposed by id
 * without bindings. Instances come from the static inflate and bind methods, which verify the root
 * tag.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.AgentViewModel;
import com.flyco.roundview.RoundTextView;

/**
 * Connects the web page layout to AgentViewModel: the title shows toolbarTitle, the star runs
 * likeOnClickCommand and the card button vipOnClickCommand. Back, menu, web container and identity
 * bar are reached by id. Dirty bits: 0x1 toolbarTitle, 0x2 view model, 0x4 full refresh.
 */
public class ActivityAgentWebBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views occupy slots 4 to 7; slots 0 to 3 hold the root, title, star and card button
     * found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_agent_web_iv_back, 4);
        sViewsWithIds.put(R.id.activity_agent_web_iv_menu, 5);
        sViewsWithIds.put(R.id.activity_agent_web_fl_webview, 6);
        sViewsWithIds.put(R.id.activity_agent_web_ll_identity, 7);
    }
    // views
    @NonNull
    public final FrameLayout activityAgentWebFlWebview;
    @NonNull
    public final ImageView activityAgentWebIvBack;
    @NonNull
    public final ImageView activityAgentWebIvMenu;
    @NonNull
    public final ImageView activityAgentWebIvStar;
    @NonNull
    public final LinearLayout activityAgentWebLlIdentity;
    @NonNull
    public final RoundTextView activityAgentWebRtvVip;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private AgentViewModel mViewModel;

    public ActivityAgentWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: local id 0 is viewModel.toolbarTitle.
        super(bindingComponent, root, 1);
        // Eight slots are filled in one pass over the tree; the casts below depend on each view
        // keeping its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityAgentWebFlWebview = (FrameLayout) bindings[6];
        this.activityAgentWebIvBack = (ImageView) bindings[4];
        this.activityAgentWebIvMenu = (ImageView) bindings[5];
        this.activityAgentWebIvStar = (ImageView) bindings[2];
        this.activityAgentWebIvStar.setTag(null);
        this.activityAgentWebLlIdentity = (LinearLayout) bindings[7];
        this.activityAgentWebRtvVip = (RoundTextView) bindings[3];
        this.activityAgentWebRtvVip.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the refresh bit so the first pass reads the commands and the title and registers
        // the title listener; this replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, which on its own already passes both the 0x6 and 0x7
                // checks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the viewModel, is accepted; the cast throws ClassCastException if a
        // non-null object is not an AgentViewModel.
        if (1 == variableId) {
            setViewModel((AgentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AgentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the view model bit; the title bit is not needed because executeBindings
            // rereads the title whenever any bit is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AgentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbarTitle registration made by updateRegistration in
        // executeBindings; returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToolbarTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitle(ObservableField<String> ViewModelToolbarTitle, int fieldId) {
        // fieldId 0 is the all-properties id that ObservableField.set reports, so each new title
        // value sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelLikeOnClickCommand = null;
        ObservableField<String> viewModelToolbarTitle = null;
        java.lang.String viewModelToolbarTitleGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelVipOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.AgentViewModel viewModel = mViewModel;

        // With three bits in use, any pending rebind enters this block.
        if ((dirtyFlags & 0x7L) != 0) {


            // Commands are read only when the view model was replaced or on a full refresh; a
            // title-only change skips them, e.g. flags 0x1 leave the click handlers as they are.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeOnClickCommand
                        viewModelLikeOnClickCommand = viewModel.likeOnClickCommand;
                        // read viewModel.vipOnClickCommand
                        viewModelVipOnClickCommand = viewModel.vipOnClickCommand;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.toolbarTitle;
                }
                // Registers a listener on the current title field and drops the one on any
                // previous field, so after a view model swap only the new title drives updates; a
                // null field just clears the registration.
                updateRegistration(0, viewModelToolbarTitle);


                // A null view model or null field leaves the text null.
                if (viewModelToolbarTitle != null) {
                    // read viewModel.toolbarTitle.get()
                    viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                }
        }
        // Trace of a title change: set("Home") sets 0x1 only, so this check fails and the click
        // handlers stay, while the 0x7 check below writes "Home" to the title.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.activityAgentWebIvStar, viewModelLikeOnClickCommand, false);
            ViewAdapter.onClickCommand(this.activityAgentWebRtvVip, viewModelVipOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelToolbarTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAgentWebBinding>inflate(inflater, R.layout.activity_agent_web, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_agent_web, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAgentWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAgentWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes bind throw RuntimeException instead of building a
        // binding over the wrong views.
        if (!"layout/activity_agent_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAgentWebBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.toolbarTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

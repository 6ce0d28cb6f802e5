/*
 * Holds the views of the settings layout and binds four click commands from a UserViewModel onto
 * four of them. The constructor maps the view tree into a 10-slot array, stores each view, and
 * starts with every dirty bit set. setViewModel sets bit 0 and schedules a rebind, and
 * executeBindings clears the bits under the lock and reattaches all four commands together. The
 * rows for cache clearing, cache size, about and protocol are only looked up here, not bound. bind
 * refuses any root whose tag does not name the settings layout.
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
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.UserViewModel;
import com.flyco.roundview.RoundTextView;

public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only slots 6 to 9. Slots 0 to 5 are read by the constructor without appearing here,
     * and their tags are cleared there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout activitySetting;
    @NonNull
    public final LinearLayout activitySettingLlAboutMe;
    @NonNull
    public final LinearLayout activitySettingLlAccount;
    @NonNull
    public final LinearLayout activitySettingLlClearCache;
    @NonNull
    public final LinearLayout activitySettingLlProtocal;
    @NonNull
    public final RoundTextView activitySettingLlRtvLogout;
    @NonNull
    public final TextView activitySettingTvCacheSize;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Bit 0 (0x1) means the view model changed and bit 1 (0x2) means full invalidation. The
     * initial -1 sets every bit, so the first pass always binds.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private UserViewModel mViewModel;

    static {
        sViewsWithIds.put(R.id.activity_setting_ll_clear_cache, 6);
        sViewsWithIds.put(R.id.activity_setting_tv_cache_size, 7);
        sViewsWithIds.put(R.id.activity_setting_ll_about_me, 8);
        sViewsWithIds.put(R.id.activity_setting_ll_protocal, 9);
    }

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: indices 0 to 5 are the tagged views, and indices 6 to 9 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activitySetting = (LinearLayout) bindings[4];
        this.activitySetting.setTag(null);
        this.activitySettingLlAboutMe = (LinearLayout) bindings[8];
        this.activitySettingLlAccount = (LinearLayout) bindings[3];
        this.activitySettingLlAccount.setTag(null);
        this.activitySettingLlClearCache = (LinearLayout) bindings[6];
        this.activitySettingLlProtocal = (LinearLayout) bindings[9];
        this.activitySettingLlRtvLogout = (RoundTextView) bindings[5];
        this.activitySettingLlRtvLogout.setTag(null);
        this.activitySettingTvCacheSize = (TextView) bindings[7];
        // The root (slot 0) and the inner layout (slot 2) are read here but receive no command in
        // executeBindings.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This schedules the first pass, so every command slot is written even before a view model
        // exists, and each is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 2 is enough, because 0x2 alone satisfies the 0x3 test that
            // guards all the binding work.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only accepted variable. Any other id returns false, and a non-null value of
        // the wrong type under id 1 fails the cast.
        if (1 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Example: flags 0 become 0x1, and the next executeBindings sees 0x1 & 0x3 = 1 and
            // reapplies all four commands.
            mDirtyFlags |= 0x1L;
        }
        // This fires property id 1, the same id setVariable accepts, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (super receives 0), so there is never a field change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it in one locked step means a setViewModel call made
        // afterwards is picked up on the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelLogoutOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelSuggestionOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelAccountSecurityOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.UserViewModel viewModel = mViewModel;

        // All four commands are read together. A null view model leaves each one null, so each
        // view receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelLogoutOnClickCommand = viewModel.logoutOnClickCommand;
                viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                viewModelSuggestionOnClickCommand = viewModel.suggestionOnClickCommand;
                viewModelAccountSecurityOnClickCommand = viewModel.accountSecurityOnClickCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Mapping of commands to views: suggestion goes to slot 4, account security to slot 3,
            // logout to slot 5, and back to the image in slot 1.
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activitySetting, viewModelSuggestionOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activitySettingLlAccount, viewModelAccountSecurityOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activitySettingLlRtvLogout, viewModelLogoutOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, com.prisania.tutorunion.R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and with attachToRoot set to false, then passes the view
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view throws here before
        // the constructor casts any slot.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prisania.tutorunion.databinding.ActivitySettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

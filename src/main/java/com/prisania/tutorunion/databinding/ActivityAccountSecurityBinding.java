/*
 * Wires the account security screen's three clickable views to commands on a UserViewModel. The
 * constructor maps views out of the inflated tree and calls invalidateAll. setViewModel and
 * invalidateAll set dirty bits and request a rebind, and executeBindings later reads the bits,
 * clears them and pushes the commands into click handlers. The static inflate and bind methods are
 * the entry points and check the root's layout tag before building an instance.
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

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.UserViewModel;

/**
 * Connects the account security layout to UserViewModel: the back button and the change-password
 * and change-phone rows. Dirty bits: 0x1 means the view model was replaced, 0x2 a full refresh.
 */
public class ActivityAccountSecurityBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached only by id, keyed to their slot in the bindings array; slots 0 to 3 are the
     * tagged bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_account_security_tv_phone, 4);
        sViewsWithIds.put(R.id.activity_account_security_ll_cancel, 5);
    }
    // views
    @NonNull
    public final LinearLayout activityAccountSecurityLlCancel;
    @NonNull
    public final TextView activityAccountSecurityTvPhone;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    // variables
    @Nullable
    private UserViewModel mViewModel;

    public ActivityAccountSecurityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 says no observable fields are watched, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Walks the tree once and fills six slots, so the index read for each field below must
        // match the slot given to it in sViewsWithIds or by the layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityAccountSecurityLlCancel = (LinearLayout) bindings[5];
        this.activityAccountSecurityTvPhone = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag used only to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the commands even if no view
        // model is set; this also replaces the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing discards any earlier bits, which is harmless
                // because 0x2 alone passes every check in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the viewModel variable; any other id is ignored and reported with false so the
        // caller knows it was not applied.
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
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the viewModel variable changed, before the rebind
        // request.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a change that arrives while binding
            // runs sets new bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelChangePhoneOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelChangePasswordOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.UserViewModel viewModel = mViewModel;

        // Mask 0x3 covers both used bits, so any pending rebind reads the commands; a null view
        // model leaves all three null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.changePhoneOnClickCommand
                    viewModelChangePhoneOnClickCommand = viewModel.changePhoneOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.changePasswordOnClickCommand
                    viewModelChangePasswordOnClickCommand = viewModel.changePasswordOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Back, change password and change phone rows receive their commands together because
            // all three come from the same view model.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelChangePasswordOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelChangePhoneOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAccountSecurityBinding>inflate(inflater, R.layout.activity_account_security, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_account_security, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAccountSecurityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAccountSecurityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name this layout, e.g. a view inflated from
        // another layout, by throwing RuntimeException.
        if (!"layout/activity_account_security_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountSecurityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

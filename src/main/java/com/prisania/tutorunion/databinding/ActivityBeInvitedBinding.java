/*
 * Holds the views of the invitations screen and binds one click command, the view model's
 * backOnClickCommand, to the back image. An instance comes from inflate or bind, which checks the
 * root tag before the constructor maps the tree and schedules a first pass. setViewModel stores
 * the model, raises bit 0x1 and requests a rebind; executeBindings then copies and clears the
 * flags and passes the command, or null when no model is set, to ViewAdapter.onClickCommand. The
 * tab layout and frame container are exposed as public fields for the owning code to set up
 * itself.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.UserViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;

/**
 * Connects the invitations layout to UserViewModel. Only the back button is bound; the tab layout
 * and the fragment container are reached by id. Dirty bits: 0x1 view model, 0x2 full refresh.
 */
public class ActivityBeInvitedBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the tab layout in slot 2 and the container in slot 3; slots 0 and 1, the root and the
     * back image, come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_be_invited_tab, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
    }
    // views
    @NonNull
    public final CustomSlidingTabLayout activityBeInvitedTab;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private UserViewModel mViewModel;

    public ActivityBeInvitedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots in total; each cast below must match the view type in the layout or
        // construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityBeInvitedTab = (CustomSlidingTabLayout) bindings[2];
        this.frameLayout = (FrameLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the two bound views, the root and the back image, have their tags cleared; the tab
        // layout and container are left as they are.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root, then invalidateAll replaces the all-ones starting
        // flags with 0x2 and schedules the first pass, so the back image is wired even before a
        // model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh is a plain assignment; the checks in executeBindings test 0x3, so
                // it also covers the model bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after each setViewModel
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id changes nothing and returns false.
        if (1 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserViewModel ViewModel) {
        // Stored before the flag is raised, so the pass scheduled below reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear inside one lock: a bit raised by setViewModel during this pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.UserViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so the command is
        // read again; after invalidateAll 0x2 & 0x3 = 0x2 gives the same path.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the command stays null and null is passed to the click adapter.
                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityBeInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBeInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attached or not as asked, and builds the binding
        // from the inflated view.
        return DataBindingUtil.<ActivityBeInvitedBinding>inflate(inflater, R.layout.activity_be_invited, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBeInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBeInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_be_invited, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBeInvitedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBeInvitedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string; a view from any other layout fails
        // here with a RuntimeException.
        if (!"layout/activity_be_invited_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBeInvitedBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

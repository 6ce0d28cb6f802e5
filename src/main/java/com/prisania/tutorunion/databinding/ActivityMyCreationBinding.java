/*
 * Binds the activity_my_creation layout to a MyCollectionViewModel: it exposes the tab layout and
 * frame container as public fields and wires the back image's click to the view model's
 * backOnClickCommand. setViewModel and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and reapplies the
 * command. Instances come from the static inflate and bind helpers, which check the root's layout
 * tag first.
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

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.MyCollectionViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;

public class ActivityMyCreationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_my_creation_tab, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
    }

    /**
     * Bit 1 means a new view model and bit 2 a full invalidation; the initial all-ones value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.ImageView backView;
    @NonNull
    public final CustomSlidingTabLayout activityMyCreationTab;
    @NonNull
    public final FrameLayout frameLayout;
    @Nullable
    private MyCollectionViewModel mViewModel;

    public ActivityMyCreationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.activityMyCreationTab = (CustomSlidingTabLayout) bindings[2];
        this.frameLayout = (FrameLayout) bindings[3];

        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.backView = (ImageView) bindings[1];
        // The lookup tags are cleared once the views are collected.
        this.backView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending bit 1 is dropped, but mask 3 in
                // executeBindings still covers bit 2 and re-reads the command.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {

            if(mDirtyFlags != 0L) {
                return true;
            }

        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = true;
            // Only id 1 is accepted; its value is cast to MyCollectionViewModel, so another type
            // throws ClassCastException, and any other id returns false.
            if (1 == variableId) {

                setViewModel((MyCollectionViewModel) variable);

            } else {
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MyCollectionViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();

    }

@Nullable
    public MyCollectionViewModel getViewModel() {
        return mViewModel;
    }


    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change made during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BindingCommand viewModelBackOnClickCommand = null;

        MyCollectionViewModel ViewModel = mViewModel;
        // Example: after setViewModel the flags are 1, and 1 & 3 = 1, so the command is read; a
        // null view model leaves it null.
        if ((dirtyFlags & 3L) != 0) {



                if (ViewModel != null) {

                viewModelBackOnClickCommand = ViewModel.backOnClickCommand;
            }
        }


        if ((dirtyFlags & 3L) != 0) {


                // A null command is passed on as well; false is the adapter's last argument.
                ViewAdapter.onClickCommand(this.backView, viewModelBackOnClickCommand, false);
        }

    }

@NonNull
    public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyCreationBinding) DataBindingUtil.<ActivityMyCreationBinding>inflate(inflater, R.layout.activity_my_creation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, and the view goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_my_creation, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyCreationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyCreationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the activity_my_creation layout tag, including an
        // untagged one.
        if (!"layout/activity_my_creation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyCreationBinding(bindingComponent, view);
    }
    
}

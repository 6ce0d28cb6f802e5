/*
 * Connects the activity_my_draft layout with a MyDraftViewModel, publishing the tab layout and
 * frame container as fields and attaching the view model's backOnClickCommand to the back image.
 * Changes are tracked as bits in mDirtyFlags: setViewModel and invalidateAll set them and ask for
 * a rebind, and executeBindings later consumes them under the lock. The static inflate and bind
 * factories verify the root's layout tag before building an instance.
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
import com.prisania.tutorunion.ui.vm.MyDraftViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;

public class ActivityMyDraftBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_my_draft_tab, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
    }

    /**
     * Bit 1 tracks the view model and bit 2 invalidation; the constructor's invalidateAll replaces
     * this initial -1L.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.ImageView backView;
    @NonNull
    public final CustomSlidingTabLayout activityMyDraftTab;
    @NonNull
    public final FrameLayout frameLayout;
    @Nullable
    private MyDraftViewModel mViewModel;

    public ActivityMyDraftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // The array has 4 entries, one per view taken from the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.activityMyDraftTab = (CustomSlidingTabLayout) bindings[2];
        this.frameLayout = (FrameLayout) bindings[3];

        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.backView = (ImageView) bindings[1];
        this.backView.setTag(null);

        setRootTag(root);
        // Makes the first executeBindings apply the click command even with no view model set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 2; since mask 3 covers bit 2 as well, the back command
                // is still re-read.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {

            // True while any bit is set, including right after construction.
            if(mDirtyFlags != 0L) {
                return true;
            }

        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = true;
            if (1 == variableId) {

                // Any object other than a MyDraftViewModel or null fails the cast here; ids other
                // than 1 return false.
                setViewModel((MyDraftViewModel) variable);

            } else {
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MyDraftViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(1);

        // The rebind request picks up bit 1 on the next executeBindings pass.
        super.requestRebind();

    }

@Nullable
    public MyDraftViewModel getViewModel() {
        return mViewModel;
    }


    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock keeps a concurrent setViewModel from
            // being lost between the two.
            mDirtyFlags = 0;
        }

        BindingCommand viewModelBackOnClickCommand = null;

        MyDraftViewModel ViewModel = mViewModel;
        // Example: after invalidateAll the flags are 2 and 2 & 3 = 2, so the command is taken from
        // the view model, or stays null if there is none.
        if ((dirtyFlags & 3L) != 0) {



                if (ViewModel != null) {

                viewModelBackOnClickCommand = ViewModel.backOnClickCommand;
            }
        }


        if ((dirtyFlags & 3L) != 0) {


                ViewAdapter.onClickCommand(this.backView, viewModelBackOnClickCommand, false);
        }

    }

@NonNull
    public static ActivityMyDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyDraftBinding) DataBindingUtil.<ActivityMyDraftBinding>inflate(inflater, R.layout.activity_my_draft, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyDraftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and routes through bind, which validates the tag.
        return bind(inflater.inflate(R.layout.activity_my_draft, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyDraftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyDraftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the activity_my_draft layout tag; otherwise a RuntimeException
        // naming the found tag is thrown.
        if (!"layout/activity_my_draft_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyDraftBinding(bindingComponent, view);
    }
    
}

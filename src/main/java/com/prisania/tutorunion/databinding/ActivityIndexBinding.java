/*
 * Maps the main screen's root, fragment container and bottom navigation view into fields and
 * accepts an IndexViewModel without binding anything from it. The constructor fills the fields
 * from the tree and schedules one pass through invalidateAll. executeBindings only clears the
 * dirty flags, so its sole effect is that hasPendingBindings then returns false. Because
 * setViewModel raises no flag and requests no rebind, setting a model does not schedule a pass.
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
import android.widget.LinearLayout;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.IndexViewModel;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Binds the main screen layout: the fragment container and the bottom tab bar, both reached by id.
 * The view model is stored, but no expression in this class reads it.
 */
public class ActivityIndexBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the container in slot 1 and the navigation view in slot 2; slot 0 is the root, the only
     * tagged view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.pager_bottom_tab, 2);
    }
    // views
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final PageNavigationView pagerBottomTab;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private IndexViewModel mViewModel;

    public ActivityIndexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots; each cast must match the view type in the layout or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[1];
        this.pagerBottomTab = (PageNavigationView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is the only bound view, so only its tag is cleared; the container and
        // navigation view are found by id.
        this.mboundView0.setTag(null);
        // Records this binding on the root, then invalidateAll replaces the all-ones starting
        // flags with 0x2 and requests the pass that clears them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction this is the only place a flag is raised; setViewModel touches
                // no flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is accepted and returns true even though the value is only stored; any other id
        // returns false.
        if (1 == variableId) {
            setViewModel((IndexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable IndexViewModel ViewModel) {
        // Only stores the reference: no view here depends on it.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public IndexViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; no view here has a value to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityIndexBinding>inflate(inflater, R.layout.activity_index, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_index, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIndexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string; a view from any other layout fails
        // here with a RuntimeException.
        if (!"layout/activity_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIndexBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Wraps an inflated fragment_manual_instruction view tree so callers reach the WebView through a
 * typed field. The bind overloads check the root's layout tag and then call the constructor, which
 * maps views into slots, tags the root and marks everything dirty. mDirtyFlags is the only mutable
 * state; invalidateAll, hasPendingBindings and executeBindings share it under the instance lock.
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
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.ManualInstructionViewModel;

/**
 * Binding for fragment_manual_instruction, the web page of a card's usage notes. Only the web view is
 * exposed; nothing is bound from the view model.
 */
public class FragmentManualInstructionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts the WebView in slot 1 of the bindings array; slot 0 goes to the root, which is
        // found through its layout tag rather than an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_manual_instruction_web, 1);
    }
    /**
     * Pending-rebind bits: any nonzero value means a rebind is outstanding. It is only touched
     * inside synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private ManualInstructionViewModel mViewModel;
    @NonNull
    public final WebView fragmentManualInstructionWeb;
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentManualInstructionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // This value does not last, because invalidateAll at the end of the constructor sets it to
        // 2.
        mDirtyFlags = -1L;
        // Two slots: index 0 for the root FrameLayout and index 1 for the WebView named in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        fragmentManualInstructionWeb = ((WebView) bindings[1]);
        mboundView0 = ((FrameLayout) bindings[0]);
        // Clears the tag that bind matched, so passing this same view to bind a second time
        // throws.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One nonzero bit is enough to keep hasPendingBindings true until executeBindings
            // clears it.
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
            // Id 1 goes to setViewModel; a value of another type fails the cast with a
            // ClassCastException.
            case 1:
                setViewModel((ManualInstructionViewModel) variable);
                break;
            default:
                // False tells the caller that this layout has no variable with that id.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ManualInstructionViewModel ViewModel) {
        // Only keeps the reference: no flag is set and no rebind is requested, so swapping the
        // view model changes no view.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public ManualInstructionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 under the lock is what makes hasPendingBindings report false after a
            // pass; no view is written.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentManualInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentManualInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentManualInstructionBinding>inflate(inflater, R.layout.fragment_manual_instruction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentManualInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentManualInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then sends the detached view through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_manual_instruction, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentManualInstructionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentManualInstructionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This also fails on a null tag, because equals is called on the literal and the message
        // then ends in "null".
        if (!"layout/fragment_manual_instruction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentManualInstructionBinding(bindingComponent, view);
    }
}

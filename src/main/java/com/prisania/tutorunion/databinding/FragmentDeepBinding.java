/*
 * Wraps the deep layout and keeps the click handlers of its three entries in step with the view
 * model. The constructor places the root and three entry layouts in slots 0 to 3, puts the
 * TextView found by id in slot 4, clears the tags of the four tagged views and queues a full pass.
 * setViewModel sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock, reads the institution, gym and course commands from the view model, and gives
 * one to each entry. The static inflate and bind methods build instances after checking the root's
 * layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.DeepViewModel;

/**
 * Binding for fragment_deep. The three entries in slots 1 to 3 run the institution, gym and course
 * commands; the "使用" TextView is exposed by id only. Bit 0x1 marks a new view model and 0x2 a full
 * rebind.
 */
public class FragmentDeepBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView fragmentDeepTvUse;
    private long mDirtyFlags;
    @Nullable
    private DeepViewModel mViewModel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;

    static {
        sViewsWithIds = new SparseIntArray();
        // The TextView has no binding tag, so its id sends it to slot 4, just after the four
        // tagged views.
        sViewsWithIds.put(R.id.fragment_deep_tv_use, 4);
    }

    public FragmentDeepBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Five slots: 0 is the root, 1 to 3 are the clickable entries and 4 is the TextView.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Tags are cleared on each view that was collected through a binding tag; the TextView,
        // found by id, is left out.
        mboundView0.setTag(null);
        mboundView1 = ((LinearLayout) bindings[1]);
        mboundView1.setTag(null);
        mboundView2 = ((LinearLayout) bindings[2]);
        mboundView2.setTag(null);
        mboundView3 = ((LinearLayout) bindings[3]);
        mboundView3.setTag(null);
        fragmentDeepTvUse = ((TextView) bindings[4]);
        setRootTag(root);
        // The first pass wires the entries even before a view model is set, with null commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending view-model bit with the full-refresh bit.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever either bit is waiting for a pass.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                // Id 1 is the view model; the cast throws ClassCastException for another type.
                setViewModel((DeepViewModel) variable);
                break;
            default:
                // Other ids are not variables of this layout, so false is returned.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DeepViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Each call, even with the same or a null model, forces the entries to be rebound.
            mDirtyFlags |= 1L;
        }
        // Lets observers of the binding see that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public DeepViewModel getViewModel() {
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
            // Resetting under the lock means a setViewModel during this pass sets a new bit and
            // gets its own pass.
            mDirtyFlags = 0;
        }
        BindingCommand viewModelCourseOnClickCommand = null;
        BindingCommand viewModelGymOnClickCommand = null;
        BindingCommand viewModelTrainingInstitutionOnClickCommand = null;
        DeepViewModel viewModel = mViewModel;

        // 0x3 covers both bits. For example, flags of 0x2 after construction become 0x3 after
        // setViewModel, and either value passes this test.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a view model all three commands stay null, and null is what each entry
            // receives.
            if (viewModel != null) {
                viewModelTrainingInstitutionOnClickCommand = viewModel.trainingInstitutionOnClickCommand;
                viewModelGymOnClickCommand = viewModel.gymOnClickCommand;
                viewModelCourseOnClickCommand = viewModel.courseOnClickCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each entry gets exactly one command: slot 1 institution, slot 2 gym, slot 3 course.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelTrainingInstitutionOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelGymOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelCourseOnClickCommand, false);
        }
    }

    @NonNull
    public static FragmentDeepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentDeepBinding>inflate(inflater, R.layout.fragment_deep, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDeepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeepBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly.
        return bind(inflater.inflate(R.layout.fragment_deep, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDeepBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeepBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException.
        if (!"layout/fragment_deep_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeepBinding(bindingComponent, view);
    }
}

/*
 * Connects the views of a training-institution list screen to a TrainingInstitutionViewModel and
 * attaches the view model's back and search click commands to two image views. Views with ids,
 * such as the refresh layout, the recycler and the province and type pickers, are exposed as
 * public fields for other code to drive, and only the two commands are bound here. setViewModel
 * sets the 0x1 dirty bit and requests a rebind. executeBindings consumes the bits under the object
 * lock before attaching both commands again. Instances come from the static inflate and bind
 * methods, and bind refuses a root view whose tag names another layout.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionViewModel;

public class ActivityTrainingInstitutionBinding extends ViewDataBinding {
    /**
     * This is null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 10 of the mapBindings array. Slots 0 to 2 hold the root and the
     * two image views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_training_institution_tv_publish, 3);
        sViewsWithIds.put(R.id.fragment_question_linear_condition, 4);
        sViewsWithIds.put(R.id.activity_training_institution_rl_choose_province, 5);
        sViewsWithIds.put(R.id.activity_training_institution_tv_province, 6);
        sViewsWithIds.put(R.id.activity_training_institution_rl_choose_type, 7);
        sViewsWithIds.put(R.id.activity_training_institution_tv_type, 8);
        sViewsWithIds.put(R.id.activity_training_institution_srl_refresh, 9);
        sViewsWithIds.put(R.id.activity_training_institution_recycler, 10);
    }

    @NonNull
    public final RecyclerView activityTrainingInstitutionRecycler;
    @NonNull
    public final RelativeLayout activityTrainingInstitutionRlChooseProvince;
    @NonNull
    public final RelativeLayout activityTrainingInstitutionRlChooseType;
    @NonNull
    public final SwipeRefreshLayout activityTrainingInstitutionSrlRefresh;
    @NonNull
    public final TextView activityTrainingInstitutionTvProvince;
    @NonNull
    public final TextView activityTrainingInstitutionTvPublish;
    @NonNull
    public final TextView activityTrainingInstitutionTvType;
    @NonNull
    public final LinearLayout fragmentQuestionLinearCondition;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    /**
     * Bit 0x1 records a view model change and bit 0x2 a full rebind. invalidateAll in the
     * constructor overwrites the starting value with 0x2.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private TrainingInstitutionViewModel mViewModel;

    public ActivityTrainingInstitutionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots cover indices 0 to 10. The casts assume the layout keeps each view type at
        // its index, and otherwise ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityTrainingInstitutionRecycler = (RecyclerView) bindings[10];
        this.activityTrainingInstitutionRlChooseProvince = (RelativeLayout) bindings[5];
        this.activityTrainingInstitutionRlChooseType = (RelativeLayout) bindings[7];
        this.activityTrainingInstitutionSrlRefresh = (SwipeRefreshLayout) bindings[9];
        this.activityTrainingInstitutionTvProvince = (TextView) bindings[6];
        this.activityTrainingInstitutionTvPublish = (TextView) bindings[3];
        this.activityTrainingInstitutionTvType = (TextView) bindings[8];
        this.fragmentQuestionLinearCondition = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit, so the first pass binds both click views, with null commands if no
        // view model has been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The 0x2 bit on its own already satisfies the 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from a setViewModel or invalidateAll call until executeBindings
            // zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is recognised and routed to setViewModel. Other ids return false, and
        // a value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((TrainingInstitutionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TrainingInstitutionViewModel ViewModel) {
        // Only the dirty bit is guarded by the lock. The field itself is read later by
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public TrainingInstitutionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to the superclass constructor, so field changes never
        // cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so bits set while this
            // pass runs survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelBackOnClickCommand = null;
        BindingCommand viewModelSearchOnClickCommand = null;
        TrainingInstitutionViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so both commands are
        // read. After invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves both commands null, and they are still passed on below.
                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.searchOnClickCommand
                    viewModelSearchOnClickCommand = viewModel.searchOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Back goes to view 1 and search to view 2. The root at slot 0 gets no binding.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelSearchOnClickCommand, false);
        }
    }
    @NonNull
    public static ActivityTrainingInstitutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrainingInstitutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTrainingInstitutionBinding)DataBindingUtil.<ActivityTrainingInstitutionBinding>inflate(inflater, R.layout.activity_training_institution, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTrainingInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrainingInstitutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the result through bind.
        return bind(inflater.inflate(R.layout.activity_training_institution, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTrainingInstitutionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrainingInstitutionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's tag, including a null tag, causes a
        // RuntimeException that reports the tag found.
        if (!"layout/activity_training_institution_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrainingInstitutionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

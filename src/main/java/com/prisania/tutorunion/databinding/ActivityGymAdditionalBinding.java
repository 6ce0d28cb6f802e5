/*
 * Wraps the inflated activity_gym_additional layout: the constructor resolves its views into a
 * slot array, public fields expose the views that carry ids, and a GymAdditionalViewModel supplies
 * four click commands. setViewModel and invalidateAll only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the object lock, reads the
 * commands from the current view model and attaches them to four of the bound container views. The
 * static inflate and bind methods are the ways to get an instance, and bind refuses any view whose
 * tag does not name this layout.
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
import com.prisania.tutorunion.ui.vm.GymAdditionalViewModel;
import com.prisania.tutorunion.widget.ScrollGridView;

public class ActivityGymAdditionalBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array from mapBindings; slots 6 to 13 are views
        // reached by id, while slots 0 to 5 are the root and the views that take binding
        // expressions, which mapBindings finds through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_gym_additional_tv_num, 6);
        sViewsWithIds.put(R.id.activity_gym_additional_sgv_ad, 7);
        sViewsWithIds.put(R.id.activity_gym_additional_iv_add_pic, 8);
        sViewsWithIds.put(R.id.activity_gym_additional_linear_operate_time, 9);
        sViewsWithIds.put(R.id.activity_gym_additional_tv_operate_time, 10);
        sViewsWithIds.put(R.id.activity_gym_additional_tv_desc, 11);
        sViewsWithIds.put(R.id.activity_training_institution_additional_tv_teacher_num, 12);
        sViewsWithIds.put(R.id.activity_gym_additional_tv_pos_num, 13);
    }
    // views
    @NonNull
    public final ImageView activityGymAdditionalIvAddPic;
    @NonNull
    public final LinearLayout activityGymAdditionalLinearOperateTime;
    @NonNull
    public final ScrollGridView activityGymAdditionalSgvAd;
    @NonNull
    public final TextView activityGymAdditionalTvDesc;
    @NonNull
    public final TextView activityGymAdditionalTvNum;
    @NonNull
    public final TextView activityGymAdditionalTvOperateTime;
    @NonNull
    public final TextView activityGymAdditionalTvPosNum;
    @NonNull
    public final TextView activityTrainingInstitutionAdditionalTvTeacherNum;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    // variables
    @Nullable
    private GymAdditionalViewModel mViewModel;
    // values
    private long mDirtyFlags = -1L;


    public ActivityGymAdditionalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the slot count, one more than the highest index 13 used in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.activityGymAdditionalIvAddPic = (ImageView) bindings[8];
        this.activityGymAdditionalLinearOperateTime = (LinearLayout) bindings[9];
        this.activityGymAdditionalSgvAd = (ScrollGridView) bindings[7];
        this.activityGymAdditionalTvDesc = (TextView) bindings[11];
        this.activityGymAdditionalTvNum = (TextView) bindings[6];
        this.activityGymAdditionalTvOperateTime = (TextView) bindings[10];
        this.activityGymAdditionalTvPosNum = (TextView) bindings[13];
        this.activityTrainingInstitutionAdditionalTvTeacherNum = (TextView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once mapBindings has found a bound view, its tag is cleared so the view is no longer
        // marked as a binding target.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets the invalidation bit and requests the first binding pass, so the click commands are
        // attached even if no view model is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing; 0x2 alone already falls inside the 0x3 mask that
                // executeBindings tests, so every binding is redone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout declares; any other id returns false and changes
        // nothing, and a value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((GymAdditionalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GymAdditionalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit; the views are updated later by executeBindings, not
            // here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public GymAdditionalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so no field
        // change ever forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them in one locked step, so a setViewModel arriving during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field initiate
        com.prisania.lib_core.binding.command.BindingCommand viewModelTeacherOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelGymPositionOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelSingleEditTextExtraOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.GymAdditionalViewModel viewModel = mViewModel;

        // For example, after setViewModel the flags are 0x1, and 0x1 & 0x3 is 0x1, so the commands
        // are read; after invalidateAll, 0x2 & 0x3 is 0x2 and the same path runs.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model, all four commands stay null and are still handed to the
                // click adapter below.
                if (viewModel != null) {
                    // read viewModel.teacherOnClickCommand
                    viewModelTeacherOnClickCommand = viewModel.teacherOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.gymPositionOnClickCommand
                    viewModelGymPositionOnClickCommand = viewModel.gymPositionOnClickCommand;
                    // read viewModel.singleEditTextExtraOnClickCommand
                    viewModelSingleEditTextExtraOnClickCommand = viewModel.singleEditTextExtraOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Back command goes to the image in slot 1; slots 3, 4 and 5 get the extra-text,
            // teacher and gym-position commands.
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelSingleEditTextExtraOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelTeacherOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelGymPositionOnClickCommand, false);
        }
    }
    @NonNull
    public static ActivityGymAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this binding for the layout's root view.
        return (ActivityGymAdditionalBinding)DataBindingUtil.<ActivityGymAdditionalBinding>inflate(inflater, com.prisania.tutorunion.R.layout.activity_gym_additional, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGymAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_gym_additional, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGymAdditionalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymAdditionalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this layout's root tag; a view from any other layout, or with no tag,
        // throws with the tag it actually has.
        if (!"layout/activity_gym_additional_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGymAdditionalBinding(bindingComponent, view);
    }

}

/*
 * Connects the views of one training-institution screen to a
 * TrainingInstitutionAdditionalViewModel and attaches four of the view model's click commands to
 * four of its views. The constructor finds the views through mapBindings, keeps those with ids as
 * public fields, clears the tags of the bound views and marks everything dirty. setViewModel and
 * setVariable store a view model and set a dirty bit. executeBindings later takes and clears the
 * dirty bits under the object lock and, when either bit is set, attaches the commands again.
 * Instances come from the static inflate and bind methods, and bind rejects a root view whose tag
 * does not name this layout.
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

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionAdditionalViewModel;
import com.prisania.tutorunion.widget.ScrollGridView;

public class ActivityTrainingInstitutionAdditionalBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null here and walks only this layout's
     * own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to its slot in the array that mapBindings fills. Slots 6 to 11
     * come from this table, and slots 0 to 5 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_training_institution_additional_tv_num, 6);
        sViewsWithIds.put(R.id.activity_training_institution_additional_sgv_ad, 7);
        sViewsWithIds.put(R.id.activity_training_institution_additional_iv_add_pic, 8);
        sViewsWithIds.put(R.id.activity_training_institution_additional_tv_desc, 9);
        sViewsWithIds.put(R.id.activity_training_institution_additional_tv_star_num, 10);
        sViewsWithIds.put(R.id.activity_training_institution_additional_tv_consult_num, 11);
    }

    @NonNull
    public final ImageView activityTrainingInstitutionAdditionalIvAddPic;
    @NonNull
    public final ScrollGridView activityTrainingInstitutionAdditionalSgvAd;
    @NonNull
    public final TextView activityTrainingInstitutionAdditionalTvConsultNum;
    @NonNull
    public final TextView activityTrainingInstitutionAdditionalTvDesc;
    @NonNull
    public final TextView activityTrainingInstitutionAdditionalTvNum;
    @NonNull
    public final TextView activityTrainingInstitutionAdditionalTvStarNum;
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
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind was requested. The
     * constructor's call to invalidateAll replaces this starting value with 0x2.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private TrainingInstitutionAdditionalViewModel mViewModel;

    public ActivityTrainingInstitutionAdditionalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots cover indices 0 to 11. Each cast below relies on the layout putting the
        // matching view type at that index, and otherwise throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityTrainingInstitutionAdditionalIvAddPic = (ImageView) bindings[8];
        this.activityTrainingInstitutionAdditionalSgvAd = (ScrollGridView) bindings[7];
        this.activityTrainingInstitutionAdditionalTvConsultNum = (TextView) bindings[11];
        this.activityTrainingInstitutionAdditionalTvDesc = (TextView) bindings[9];
        this.activityTrainingInstitutionAdditionalTvNum = (TextView) bindings[6];
        this.activityTrainingInstitutionAdditionalTvStarNum = (TextView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // Sets the 0x2 bit, so the first executeBindings pass attaches click handlers even before
        // any view model is set, passing null commands in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, because the 0x2 bit alone already passes the 0x3
                // test in executeBindings, so a pending 0x1 bit would add nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from invalidateAll or setViewModel, counts as pending until
            // executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts. A value of another type throws
        // ClassCastException at the cast, and any other id returns false so the caller knows the
        // variable was not handled here.
        if (1 == variableId) {
            setViewModel((TrainingInstitutionAdditionalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TrainingInstitutionAdditionalViewModel ViewModel) {
        // The field is written outside the lock, and only the dirty bit is guarded.
        // executeBindings reads the field after it has taken the bits.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This uses the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public TrainingInstitutionAdditionalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared zero observed fields, so there is nothing to react to and this
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means that a setViewModel call made
            // during this pass leaves a fresh bit and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelConsultTeacherOnClickCommand = null;
        BindingCommand viewModelBackOnClickCommand = null;
        BindingCommand viewModelSingleEditTextExtraOnClickCommand = null;
        BindingCommand viewModelStarTeacherOnClickCommand = null;
        TrainingInstitutionAdditionalViewModel viewModel = mViewModel;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero. After
        // setViewModel they are 0x1, which also passes, so every rebind reads the commands.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all four commands stay null and are still passed to
                // ViewAdapter below.
                if (viewModel != null) {
                    // read viewModel.consultTeacherOnClickCommand
                    viewModelConsultTeacherOnClickCommand = viewModel.consultTeacherOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.singleEditTextExtraOnClickCommand
                    viewModelSingleEditTextExtraOnClickCommand = viewModel.singleEditTextExtraOnClickCommand;
                    // read viewModel.starTeacherOnClickCommand
                    viewModelStarTeacherOnClickCommand = viewModel.starTeacherOnClickCommand;
                }
        }
        // The same mask is tested again. The back, single-edit-text-extra, star and consult
        // commands go to views 1, 3, 4 and 5, while views 0 and 2 receive nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelSingleEditTextExtraOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelStarTeacherOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelConsultTeacherOnClickCommand, false);
        }
    }
    @NonNull
    public static ActivityTrainingInstitutionAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrainingInstitutionAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTrainingInstitutionAdditionalBinding)DataBindingUtil.<ActivityTrainingInstitutionAdditionalBinding>inflate(inflater, R.layout.activity_training_institution_additional, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTrainingInstitutionAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrainingInstitutionAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_training_institution_additional, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTrainingInstitutionAdditionalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrainingInstitutionAdditionalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag names this layout. A root from any other layout, or one with a null
        // tag, throws RuntimeException reporting the tag that was found.
        if (!"layout/activity_training_institution_additional_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrainingInstitutionAdditionalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

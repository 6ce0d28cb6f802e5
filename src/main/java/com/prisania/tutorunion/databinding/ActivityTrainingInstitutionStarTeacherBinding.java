/*
 * Binds a layout with a back icon, a title, an add button, a swipe-refresh layout and a list to a
 * TrainingInstitutionTeacherViewModel through the Android data binding library. The static inflate
 * and bind methods create the binding, and the constructor maps the views and schedules a full
 * bind. Setting the model, or a change to its toolbarTitle field, marks bits in mDirtyFlags.
 * executeBindings applies them: the back and add click commands are set when the model changes,
 * and the title on any change. Edits made in the title view are written back to toolbarTitle,
 * giving a two-way title.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import android.widget.TextView;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionTeacherViewModel;

public class ActivityTrainingInstitutionStarTeacherBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 go to the id-only views; slots 0 to 3 are the four views tagged for
        // binding, which is why the array below has 6 entries.
        sViewsWithIds.put(R.id.activity_training_institution_star_teacher_srl, 4);
        sViewsWithIds.put(R.id.activity_training_institution_star_teacher_recycler, 5);
    }

    @NonNull
    public final RecyclerView activityTrainingInstitutionStarTeacherRecycler;
    @NonNull
    public final SwipeRefreshLayout activityTrainingInstitutionStarTeacherSrl;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Left null until setViewModel is called; each use checks for null, so no command or title is
     * applied without a model.
     */
    private TrainingInstitutionTeacherViewModel mViewModel;
    // bit 0: toolbarTitle changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Slot count 1 in super matches the single observable, toolbarTitle, registered under local id
     * 0; invalidateAll at the end puts the first pass on the full-rebind bit alone.
     */
    public ActivityTrainingInstitutionStarTeacherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityTrainingInstitutionStarTeacherRecycler = (RecyclerView) bindings[5];
        this.activityTrainingInstitutionStarTeacherSrl = (SwipeRefreshLayout) bindings[4];
        mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_training_institution_star_teacher, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then sends the root through bind, which checks its layout tag.
        return bind(inflater.inflate(R.layout.activity_training_institution_star_teacher, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's marker, null included, ends in a RuntimeException
        // that shows the tag.
        if ("layout/activity_training_institution_star_teacher_0".equals(view.getTag())) {
            return new ActivityTrainingInstitutionStarTeacherBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Stays true from a setter or field change until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 1:
                setViewModel((TrainingInstitutionTeacherViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * notifyPropertyChanged(1) reports the change of this binding's own model variable to its
     * property listeners; the view update itself waits for the scheduled pass.
     */
    public void setViewModel(@Nullable TrainingInstitutionTeacherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public TrainingInstitutionTeacherViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Receives change callbacks from observables registered with updateRegistration; only local id
     * 0, toolbarTitle, leads to a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelToolbarTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelToolbarTitle(ObservableField<String> viewModelToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Pushes the title view's current text into the model's toolbarTitle; with no model or no
     * field the change goes nowhere.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String toolbarTitleGet = TextViewBindingAdapter.getTextString(mboundView2);
            TrainingInstitutionTeacherViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelToolbarTitleJavaLangObjectNull = false;
            ObservableField<String> viewModelToolbarTitle = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelToolbarTitle = viewModel.toolbarTitle;


                viewModelToolbarTitleJavaLangObjectNull = (viewModelToolbarTitle) != (null);
                if (viewModelToolbarTitleJavaLangObjectNull) {




                    // Setting the field raises a change that sets bit 0 and queues a pass, which
                    // writes the same text back to the view.
                    viewModelToolbarTitle.set(((String) (toolbarTitleGet)));
                }
            }
        }
    };

    /**
     * The dirty bits are copied and reset while the lock is held, so work that comes in mid-pass
     * is kept for the next one.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelToolbarTitleGet = null;
        BindingCommand viewModelBackOnClickCommand = null;
        BindingCommand viewModelAddStarTeacherOnClickCommand = null;
        ObservableField<String> viewModelToolbarTitle = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrainingInstitutionTeacherViewModel viewModel = mViewModel;
        if ((dirtyFlags & 7) != 0) {


            // Both click commands are read only when bit 1 or 2 is set; with flags 1 they stay
            // null here but are not applied, since the mask-6 block below is skipped too.
            if ((dirtyFlags & 6) != 0) {
                if (viewModel != null) {

                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    viewModelAddStarTeacherOnClickCommand = viewModel.addStarTeacherOnClickCommand;
                }
            }


            if (viewModel != null) {


                viewModelToolbarTitle = viewModel.toolbarTitle;
            }
            // Keeps the listener on the current model's toolbarTitle; passing null, with no model,
            // removes it.
            updateRegistration(0, viewModelToolbarTitle);


            if (viewModelToolbarTitle != null) {


                viewModelToolbarTitleGet = viewModelToolbarTitle.get();
            }
        }


        if ((dirtyFlags & 6) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            // Example: swapping the model gives flags 2, so both icons receive the new model's
            // commands and the title is refreshed.
            ViewAdapter.onClickCommand(this.mboundView3, viewModelAddStarTeacherOnClickCommand, false);
        }

        if ((dirtyFlags & 7) != 0) {


            TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitleGet);
        }

        // The inverse listener is installed only on the full rebind, as it never changes after
        // construction.
        if ((dirtyFlags & 4) != 0) {


            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null,
                null, null, mboundView2androidTextAttrChanged);
        }
    }
}

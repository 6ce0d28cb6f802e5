/*
 * Binds a layout with a back icon, an editable title, a swipe-refresh list and an invite button to
 * a TrainingInstitutionTeacherAddViewModel through the Android data binding library. The static
 * inflate and bind methods build an instance, and the constructor maps the views and asks for a
 * full bind. setViewModel and changes to the model's toolbarTitle field set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits and updates only the
 * views they cover. Text typed into the title view is copied back into toolbarTitle by an inverse
 * listener, so the title is bound both ways.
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
import com.prisania.tutorunion.ui.vm.TrainingInstitutionTeacherAddViewModel;
import com.flyco.roundview.RoundTextView;

public class ActivityTrainingInstitutionStarTeacherAddBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 3 to 5 of the bindings array to views that have an id but no expression; slots 0
     * to 2 come from views tagged for binding.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_training_institution_star_teacher_add_srl, 3);
        sViewsWithIds.put(R.id.activity_training_institution_star_teacher_add_recycler, 4);
        sViewsWithIds.put(R.id.activity_training_institution_star_teacher_add_rtv_invite, 5);
    }

    @NonNull
    public final RecyclerView activityTrainingInstitutionStarTeacherAddRecycler;
    @NonNull
    public final RoundTextView activityTrainingInstitutionStarTeacherAddRtvInvite;
    @NonNull
    public final SwipeRefreshLayout activityTrainingInstitutionStarTeacherAddSrl;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Null until setViewModel runs, and every read below checks for null, so the views stay blank
     * while it is unset; the -1 start value of mDirtyFlags is replaced by invalidateAll in the
     * constructor.
     */
    private TrainingInstitutionTeacherAddViewModel mViewModel;
    // bit 0: toolbarTitle changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super reserves one observable slot, local id 0, which executeBindings uses
     * for toolbarTitle; the tags are cleared after mapping because they only served to locate the
     * views.
     */
    public ActivityTrainingInstitutionStarTeacherAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityTrainingInstitutionStarTeacherAddRecycler = (RecyclerView) bindings[4];
        this.activityTrainingInstitutionStarTeacherAddRtvInvite = (RoundTextView) bindings[5];
        this.activityTrainingInstitutionStarTeacherAddSrl = (SwipeRefreshLayout) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_training_institution_star_teacher_add, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_training_institution_star_teacher_add, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrainingInstitutionStarTeacherAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_training_institution_star_teacher_add_0".equals(view.getTag())) {
            return new ActivityTrainingInstitutionStarTeacherAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Overwrites any pending bits with 4, which passes every mask in executeBindings (7, 6 and 4),
     * so the next pass redoes all views.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 1 is handled and passed to setViewModel, where an object of another type fails the
     * cast; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 1:
                setViewModel((TrainingInstitutionTeacherAddViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The model is stored before bit 2 is set, so the pass that requestRebind schedules reads the
     * new model.
     */
    public void setViewModel(@Nullable TrainingInstitutionTeacherAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public TrainingInstitutionTeacherAddViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelToolbarTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 0; returning true triggers a rebind in which, with flags 1, just the
     * title text is refreshed.
     */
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
     * Runs on each edit of the title view; if the model or its toolbarTitle is null the typed text
     * stays only in the view.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String toolbarTitleGet = TextViewBindingAdapter.getTextString(mboundView2);
            TrainingInstitutionTeacherAddViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelToolbarTitleJavaLangObjectNull = false;
            ObservableField<String> viewModelToolbarTitle = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelToolbarTitle = viewModel.toolbarTitle;

                viewModelToolbarTitleJavaLangObjectNull = (viewModelToolbarTitle) != (null);
                if (viewModelToolbarTitleJavaLangObjectNull) {




                    viewModelToolbarTitle.set(((String) (toolbarTitleGet)));
                }
            }
        }
    };

    /**
     * Taking and zeroing the flags under the lock means a change that arrives during this pass
     * starts another pass rather than being lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        BindingCommand viewModelBackOnClickCommand = null;
        String viewModelToolbarTitleGet = null;
        ObservableField<String> viewModelToolbarTitle = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrainingInstitutionTeacherAddViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 2, so the back command and title are read and
        // applied while the mask-4 step is skipped; after a title change they are 1, so only the
        // text is set.
        if ((dirtyFlags & 7) != 0) {


            if ((dirtyFlags & 6) != 0) {
                if (viewModel != null) {

                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
            }


            if (viewModel != null) {


                viewModelToolbarTitle = viewModel.toolbarTitle;
            }
            // Registering the current field, or null, moves the change listener off any earlier
            // model's field.
            updateRegistration(0, viewModelToolbarTitle);


            if (viewModelToolbarTitle != null) {


                viewModelToolbarTitleGet = viewModelToolbarTitle.get();
            }
        }


        if ((dirtyFlags & 6) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }

        if ((dirtyFlags & 7) != 0) {


            TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitleGet);
        }

        // The listener object is fixed for the binding's life, so it is attached only on the full
        // rebind.
        if ((dirtyFlags & 4) != 0) {


            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null,
                null, null, mboundView2androidTextAttrChanged);
        }
    }
}

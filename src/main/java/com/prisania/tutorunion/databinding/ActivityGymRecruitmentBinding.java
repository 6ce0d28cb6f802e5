/*
 * Binds the gym recruitment layout to a GymRecruitmentViewModel in both directions. Eight
 * ObservableField<String> values fill eight EditTexts, text typed into those EditTexts is written
 * back into the same fields, and three BindingCommand objects are attached as click handlers. A
 * ten-bit mask in mDirtyFlags records what has changed; setViewModel, invalidateAll and the
 * onChangeViewModel handlers that onFieldChange dispatches to all set bits in it. requestRebind
 * then leads to executeBindings, which takes and clears the mask and touches only the views whose
 * bits were set. Observer slots 0 to 7 follow the current field objects and are re-pointed through
 * updateRegistration each time a field is read again.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.GymRecruitmentViewModel;
import com.flyco.roundview.RoundTextView;

/**
 * Keeps a final reference to each view the layout exposes, plus private references to the tagged
 * root, image and inner LinearLayout that have no id-based field name.
 */
public class ActivityGymRecruitmentBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings receives null here and fills the array
     * only from this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to a slot in the array that mapBindings returns. Slots 13 to 22 hold
     * views found by id that carry no binding expression, while slots 0 to 12 hold the views found
     * by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Rows and their text views take consecutive slots, for example the position row in 13 and
        // its TextView in 14, which is how the constructor casts them.
        sViewsWithIds.put(R.id.activity_gym_recruitment_linear_position, 13);
        sViewsWithIds.put(R.id.activity_gym_recruitment_tv_position, 14);
        sViewsWithIds.put(R.id.activity_gym_recruitment_linear_salary, 15);
        sViewsWithIds.put(R.id.activity_gym_recruitment_tv_salary, 16);
        sViewsWithIds.put(R.id.activity_gym_recruitment_linear_stay, 17);
        sViewsWithIds.put(R.id.activity_gym_recruitment_tv_stay, 18);
        sViewsWithIds.put(R.id.activity_gym_recruitment_linear_pool, 19);
        sViewsWithIds.put(R.id.activity_gym_recruitment_tv_pool, 20);
        sViewsWithIds.put(R.id.activity_gym_recruitment_linear_due_date, 21);
        sViewsWithIds.put(R.id.activity_gym_recruitment_tv_due_date, 22);
    }
    // views
    @NonNull
    public final EditText activityGymRecruitmentEtArea;
    @NonNull
    public final EditText activityGymRecruitmentEtBenefits;
    @NonNull
    public final EditText activityGymRecruitmentEtEnvironment;
    @NonNull
    public final EditText activityGymRecruitmentEtIncludeProject;
    @NonNull
    public final EditText activityGymRecruitmentEtIncumbency;
    @NonNull
    public final EditText activityGymRecruitmentEtMechanicalBrand;
    @NonNull
    public final EditText activityGymRecruitmentEtNum;
    @NonNull
    public final EditText activityGymRecruitmentEtRequirement;
    /**
     * Like the other LinearLayout and TextView fields taken from slots 13 to 22, this view is
     * found by id and nothing is bound to it, so the constructor leaves its tag untouched.
     */
    @NonNull
    public final LinearLayout activityGymRecruitmentLinearDueDate;
    @NonNull
    public final LinearLayout activityGymRecruitmentLinearPool;
    @NonNull
    public final LinearLayout activityGymRecruitmentLinearPosition;
    @NonNull
    public final LinearLayout activityGymRecruitmentLinearSalary;
    @NonNull
    public final LinearLayout activityGymRecruitmentLinearStay;
    @NonNull
    public final RoundTextView activityGymRecruitmentRtvSubmit;
    @NonNull
    public final TextView activityGymRecruitmentTvDueDate;
    @NonNull
    public final TextView activityGymRecruitmentTvPool;
    @NonNull
    public final TextView activityGymRecruitmentTvPosition;
    @NonNull
    public final TextView activityGymRecruitmentTvSalary;
    @NonNull
    public final TextView activityGymRecruitmentTvStay;
    @NonNull
    public final TextView itemPublicationNoticeTvTip;
    /**
     * Root view of the layout, taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Receives the view model's backOnClickCommand as its click handler during executeBindings.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    // variables
    @Nullable
    private GymRecruitmentViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener activityGymRecruitmentEtAreaandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the area EditText's text changes, once the full pass in executeBindings has
        // hooked this listener up through setTextWatcher; it pushes the current text into
        // viewModel.area so the field follows what the user types.
        @Override
        public void onChange() {
            // Inverse of viewModel.area.get()
            //         is viewModel.area.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymRecruitmentEtArea);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            GymRecruitmentViewModel viewModel = mViewModel;
            // viewModel.area != null
            boolean viewModelAreaJavaLangObjectNull = false;
            // viewModel.area
            ObservableField<String> viewModelArea = null;



            // mViewModel is read at the moment of the change rather than when the listener was
            // installed, so after setViewModel the same listener writes into the new model; with
            // no model set, the typed text is dropped and nothing is kept to replay later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelArea = viewModel.area;

                // A null area field also drops the edit; the listener never creates a field.
                viewModelAreaJavaLangObjectNull = (viewModelArea) != (null);
                if (viewModelAreaJavaLangObjectNull) {




                    // The set notifies the observer in slot 0, which marks bit 0x1 and requests a
                    // rebind that writes the same text back; TextViewBindingAdapter.setText leaves
                    // the EditText alone when its text already matches, so the round trip stops
                    // there.
                    viewModelArea.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps as the area listener, but for the benefits EditText and viewModel.benefits; the
     * set reaches observer slot 6 and bit 0x40.
     */
    private InverseBindingListener activityGymRecruitmentEtBenefitsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.benefits.get()
            //         is viewModel.benefits.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymRecruitmentEtBenefits);
            // localize variables for thread safety
            // viewModel.benefits != null
            boolean viewModelBenefitsJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.benefits
            ObservableField<String> viewModelBenefits = null;
            // viewModel
            GymRecruitmentViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBenefits = viewModel.benefits;

                viewModelBenefitsJavaLangObjectNull = (viewModelBenefits) != (null);
                if (viewModelBenefitsJavaLangObjectNull) {




                    viewModelBenefits.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for the environment EditText and viewModel.environment, reaching observer slot 3
     * and bit 0x8.
     */
    private InverseBindingListener activityGymRecruitmentEtEnvironmentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.environment.get()
            //         is viewModel.environment.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymRecruitmentEtEnvironment);
            // localize variables for thread safety
            // viewModel
            GymRecruitmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.environment != null
            boolean viewModelEnvironmentJavaLangObjectNull = false;
            // viewModel.environment
            ObservableField<String> viewModelEnvironment = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEnvironment = viewModel.environment;

                viewModelEnvironmentJavaLangObjectNull = (viewModelEnvironment) != (null);
                if (viewModelEnvironmentJavaLangObjectNull) {




                    viewModelEnvironment.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for the includeProject EditText and viewModel.includeProject, reaching observer
     * slot 7 and bit 0x80.
     */
    private InverseBindingListener activityGymRecruitmentEtIncludeProjectandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.includeProject.get()
            //         is viewModel.includeProject.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymRecruitmentEtIncludeProject);
            // localize variables for thread safety
            // viewModel.includeProject != null
            boolean viewModelIncludeProjectJavaLangObjectNull = false;
            // viewModel
            GymRecruitmentViewModel viewModel = mViewModel;
            // viewModel.includeProject
            ObservableField<String> viewModelIncludeProject = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIncludeProject = viewModel.includeProject;

                viewModelIncludeProjectJavaLangObjectNull = (viewModelIncludeProject) != (null);
                if (viewModelIncludeProjectJavaLangObjectNull) {




                    viewModelIncludeProject.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for the incumbency EditText and viewModel.incumbency, reaching observer slot 2
     * and bit 0x4.
     */
    private InverseBindingListener activityGymRecruitmentEtIncumbencyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.incumbency.get()
            //         is viewModel.incumbency.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymRecruitmentEtIncumbency);
            // localize variables for thread safety
            // viewModel.incumbency
            ObservableField<String> viewModelIncumbency = null;
            // viewModel.incumbency != null
            boolean viewModelIncumbencyJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            GymRecruitmentViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIncumbency = viewModel.incumbency;

                viewModelIncumbencyJavaLangObjectNull = (viewModelIncumbency) != (null);
                if (viewModelIncumbencyJavaLangObjectNull) {




                    viewModelIncumbency.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for the mechanicalBrand EditText and viewModel.mechanicalBrand, reaching observer
     * slot 4 and bit 0x10.
     */
    private InverseBindingListener activityGymRecruitmentEtMechanicalBrandandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mechanicalBrand.get()
            //         is viewModel.mechanicalBrand.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymRecruitmentEtMechanicalBrand);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mechanicalBrand != null
            boolean viewModelMechanicalBrandJavaLangObjectNull = false;
            // viewModel.mechanicalBrand
            ObservableField<String> viewModelMechanicalBrand = null;
            // viewModel
            GymRecruitmentViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMechanicalBrand = viewModel.mechanicalBrand;

                viewModelMechanicalBrandJavaLangObjectNull = (viewModelMechanicalBrand) != (null);
                if (viewModelMechanicalBrandJavaLangObjectNull) {




                    viewModelMechanicalBrand.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for the num EditText and viewModel.num, reaching observer slot 5 and bit 0x20.
     * The text is stored as typed with no number parsing, so an empty or non-numeric entry reaches
     * viewModel.num unchanged.
     */
    private InverseBindingListener activityGymRecruitmentEtNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.num.get()
            //         is viewModel.num.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymRecruitmentEtNum);
            // localize variables for thread safety
            // viewModel.num != null
            boolean viewModelNumJavaLangObjectNull = false;
            // viewModel.num
            ObservableField<String> viewModelNum = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            GymRecruitmentViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNum = viewModel.num;

                viewModelNumJavaLangObjectNull = (viewModelNum) != (null);
                if (viewModelNumJavaLangObjectNull) {




                    viewModelNum.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for the requirement EditText and viewModel.requirement, reaching observer slot 1
     * and bit 0x2.
     */
    private InverseBindingListener activityGymRecruitmentEtRequirementandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.requirement.get()
            //         is viewModel.requirement.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymRecruitmentEtRequirement);
            // localize variables for thread safety
            // viewModel.requirement
            ObservableField<String> viewModelRequirement = null;
            // viewModel
            GymRecruitmentViewModel viewModel = mViewModel;
            // viewModel.requirement != null
            boolean viewModelRequirementJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRequirement = viewModel.requirement;

                viewModelRequirementJavaLangObjectNull = (viewModelRequirement) != (null);
                if (viewModelRequirementJavaLangObjectNull) {




                    viewModelRequirement.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts at -1L with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the mask to 0x200.
     */
    private long mDirtyFlags = -1L;

    /**
     * Wires a binding onto an already inflated root view; bind calls this only after checking the
     * root's tag.
     */
    public ActivityGymRecruitmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 gives the base class room for observer slots 0 to 7, one per ObservableField,
        // matching the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8);
        // Walks the view tree once and returns 23 slots: the tagged views go to their tag indexes
        // and the sViewsWithIds views go to their mapped slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.activityGymRecruitmentEtArea = (EditText) bindings[7];
        // Once each tagged view is stored, its binding tag is cleared because it only served
        // mapBindings; the id-found views in slots 13 to 22 never had such a tag and are left as
        // they are.
        this.activityGymRecruitmentEtArea.setTag(null);
        this.activityGymRecruitmentEtBenefits = (EditText) bindings[6];
        this.activityGymRecruitmentEtBenefits.setTag(null);
        this.activityGymRecruitmentEtEnvironment = (EditText) bindings[9];
        this.activityGymRecruitmentEtEnvironment.setTag(null);
        this.activityGymRecruitmentEtIncludeProject = (EditText) bindings[8];
        this.activityGymRecruitmentEtIncludeProject.setTag(null);
        this.activityGymRecruitmentEtIncumbency = (EditText) bindings[4];
        this.activityGymRecruitmentEtIncumbency.setTag(null);
        this.activityGymRecruitmentEtMechanicalBrand = (EditText) bindings[10];
        this.activityGymRecruitmentEtMechanicalBrand.setTag(null);
        this.activityGymRecruitmentEtNum = (EditText) bindings[3];
        this.activityGymRecruitmentEtNum.setTag(null);
        this.activityGymRecruitmentEtRequirement = (EditText) bindings[5];
        this.activityGymRecruitmentEtRequirement.setTag(null);
        this.activityGymRecruitmentLinearDueDate = (LinearLayout) bindings[21];
        this.activityGymRecruitmentLinearPool = (LinearLayout) bindings[19];
        this.activityGymRecruitmentLinearPosition = (LinearLayout) bindings[13];
        this.activityGymRecruitmentLinearSalary = (LinearLayout) bindings[15];
        this.activityGymRecruitmentLinearStay = (LinearLayout) bindings[17];
        this.activityGymRecruitmentRtvSubmit = (RoundTextView) bindings[12];
        this.activityGymRecruitmentRtvSubmit.setTag(null);
        this.activityGymRecruitmentTvDueDate = (TextView) bindings[22];
        this.activityGymRecruitmentTvPool = (TextView) bindings[20];
        this.activityGymRecruitmentTvPosition = (TextView) bindings[14];
        this.activityGymRecruitmentTvSalary = (TextView) bindings[16];
        this.activityGymRecruitmentTvStay = (TextView) bindings[18];
        this.itemPublicationNoticeTvTip = (TextView) bindings[11];
        this.itemPublicationNoticeTvTip.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Schedules the first full pass, which fills every EditText, installs all eight text
        // watchers and attaches the three click commands.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than ORing it in, which discards any other pending bits. Nothing is
     * lost, because every mask tested in executeBindings includes 0x200; for example 0x200 & 0x301
     * is nonzero, so a full pass rereads all fields and refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including right after construction and after a field
     * change whose pass has not run yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Accepts only variable id 1, the same id setViewModel passes to notifyPropertyChanged, and
     * returns true for it. Any other id is ignored and false is returned. A value that is not a
     * GymRecruitmentViewModel makes the cast throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((GymRecruitmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new model is stored before bit 0x100 is set under the lock, so a pass that takes the bit
     * through the same lock also sees the new reference; null is accepted.
     */
    public void setViewModel(@Nullable GymRecruitmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells anyone observing this binding itself that its viewModel property changed.
        notifyPropertyChanged(1);
        // Bit 0x100 lies inside every field mask and inside the command mask 0x300, but not inside
        // 0x200. So the next pass rereads all eight fields and three commands but keeps the
        // existing text watchers. With a null model every EditText is set to null text, every
        // observer slot is emptied and null commands are passed to ViewAdapter.onClickCommand.
        super.requestRebind();
    }
    @Nullable
    public GymRecruitmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called with the slot whose ObservableField fired; slots 0 to 7 map to the handlers in the
     * same order as the registrations in executeBindings. An unknown slot returns false, so the
     * base class requests no rebind for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelArea((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelRequirement((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelIncumbency((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelEnvironment((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelMechanicalBrand((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelNum((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelBenefits((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelIncludeProject((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true; any other id leaves the mask alone and
     * returns false.
     */
    private boolean onChangeViewModelArea(ObservableField<String> ViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 handler: bit 0x2, which executeBindings tests with mask 0x302 to reread requirement
     * and reset its EditText.
     */
    private boolean onChangeViewModelRequirement(ObservableField<String> ViewModelRequirement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 handler: bit 0x4, tested with mask 0x304 for incumbency.
     */
    private boolean onChangeViewModelIncumbency(ObservableField<String> ViewModelIncumbency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 handler: bit 0x8, tested with mask 0x308 for environment.
     */
    private boolean onChangeViewModelEnvironment(ObservableField<String> ViewModelEnvironment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 handler: bit 0x10, tested with mask 0x310 for mechanicalBrand.
     */
    private boolean onChangeViewModelMechanicalBrand(ObservableField<String> ViewModelMechanicalBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 handler: bit 0x20, tested with mask 0x320 for num.
     */
    private boolean onChangeViewModelNum(ObservableField<String> ViewModelNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 handler: bit 0x40, tested with mask 0x340 for benefits.
     */
    private boolean onChangeViewModelBenefits(ObservableField<String> ViewModelBenefits, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 handler: bit 0x80, tested with mask 0x380 for includeProject.
     */
    private boolean onChangeViewModelIncludeProject(ObservableField<String> ViewModelIncludeProject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Does all pending work in one pass. For example, after the user types in the area field only
     * bit 0x1 is set: the two 0x301 blocks run, the other seven fields and the three commands are
     * not touched, and the 0x200 watcher block is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being wiped when this one ends.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelRequirementGet = null;
        java.lang.String viewModelAreaGet = null;
        java.lang.String viewModelBenefitsGet = null;
        ObservableField<String> viewModelArea = null;
        java.lang.String viewModelIncludeProjectGet = null;
        // Every block below uses this single local, so the whole pass works against one model even
        // if setViewModel runs at the same time.
        GymRecruitmentViewModel viewModel = mViewModel;
        ObservableField<String> viewModelRequirement = null;
        java.lang.String viewModelMechanicalBrandGet = null;
        java.lang.String viewModelNumGet = null;
        BindingCommand viewModelBackOnClickCommand = null;
        BindingCommand viewModelLookProtocolOnClickCommand = null;
        ObservableField<String> viewModelIncumbency = null;
        ObservableField<String> viewModelEnvironment = null;
        ObservableField<String> viewModelMechanicalBrand = null;
        java.lang.String viewModelIncumbencyGet = null;
        java.lang.String viewModelEnvironmentGet = null;
        ObservableField<String> viewModelNum = null;
        ObservableField<String> viewModelBenefits = null;
        ObservableField<String> viewModelIncludeProject = null;
        BindingCommand viewModelSubmitGymRecruitment = null;

        // 0x3ff covers all ten bits, so this gate fails only on a pass with nothing pending.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Commands are read again only when the model changed (0x100) or on a full pass
            // (0x200), since a field change cannot replace them; with a null model all three stay
            // null.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitGymRecruitment
                        viewModelSubmitGymRecruitment = viewModel.submitGymRecruitment;
                        // read viewModel.backOnClickCommand
                        viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                        // read viewModel.lookProtocolOnClickCommand
                        viewModelLookProtocolOnClickCommand = viewModel.lookProtocolOnClickCommand;
                    }
            }
            // Area is read again on its own bit, on a model change or on a full pass.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.area
                        viewModelArea = viewModel.area;
                    }
                    // Re-points observer slot 0 at the current field object and drops the listener
                    // on any earlier one. Passing null, when there is no model or no field, leaves
                    // the slot empty, and the EditText then receives null text.
                    updateRegistration(0, viewModelArea);


                    // The value is read after registering, so a change that lands in between still
                    // marks bit 0x1 for another pass.
                    if (viewModelArea != null) {
                        // read viewModel.area.get()
                        viewModelAreaGet = viewModelArea.get();
                    }
            }
            // The remaining seven blocks keep the same read, register and get order, each with its
            // own bit, slot and field.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.requirement
                        viewModelRequirement = viewModel.requirement;
                    }
                    updateRegistration(1, viewModelRequirement);


                    if (viewModelRequirement != null) {
                        // read viewModel.requirement.get()
                        viewModelRequirementGet = viewModelRequirement.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.incumbency
                        viewModelIncumbency = viewModel.incumbency;
                    }
                    updateRegistration(2, viewModelIncumbency);


                    if (viewModelIncumbency != null) {
                        // read viewModel.incumbency.get()
                        viewModelIncumbencyGet = viewModelIncumbency.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.environment
                        viewModelEnvironment = viewModel.environment;
                    }
                    updateRegistration(3, viewModelEnvironment);


                    if (viewModelEnvironment != null) {
                        // read viewModel.environment.get()
                        viewModelEnvironmentGet = viewModelEnvironment.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mechanicalBrand
                        viewModelMechanicalBrand = viewModel.mechanicalBrand;
                    }
                    updateRegistration(4, viewModelMechanicalBrand);


                    if (viewModelMechanicalBrand != null) {
                        // read viewModel.mechanicalBrand.get()
                        viewModelMechanicalBrandGet = viewModelMechanicalBrand.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.num
                        viewModelNum = viewModel.num;
                    }
                    updateRegistration(5, viewModelNum);


                    if (viewModelNum != null) {
                        // read viewModel.num.get()
                        viewModelNumGet = viewModelNum.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.benefits
                        viewModelBenefits = viewModel.benefits;
                    }
                    updateRegistration(6, viewModelBenefits);


                    if (viewModelBenefits != null) {
                        // read viewModel.benefits.get()
                        viewModelBenefitsGet = viewModelBenefits.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.includeProject
                        viewModelIncludeProject = viewModel.includeProject;
                    }
                    updateRegistration(7, viewModelIncludeProject);


                    if (viewModelIncludeProject != null) {
                        // read viewModel.includeProject.get()
                        viewModelIncludeProjectGet = viewModelIncludeProject.get();
                    }
            }
        }
        // Text is written only where a matching bit is set, so typing in one EditText does not
        // rewrite the other seven.
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.activityGymRecruitmentEtArea, viewModelAreaGet);
        }
        // Watchers are hooked up only on a full pass; setTextWatcher replaces the watcher it added
        // earlier, so repeated full passes do not stack them.
        if ((dirtyFlags & 0x200L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.activityGymRecruitmentEtArea, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymRecruitmentEtAreaandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymRecruitmentEtBenefits, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymRecruitmentEtBenefitsandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymRecruitmentEtEnvironment, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymRecruitmentEtEnvironmentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymRecruitmentEtIncludeProject, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymRecruitmentEtIncludeProjectandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymRecruitmentEtIncumbency, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymRecruitmentEtIncumbencyandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymRecruitmentEtMechanicalBrand, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymRecruitmentEtMechanicalBrandandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymRecruitmentEtNum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymRecruitmentEtNumandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymRecruitmentEtRequirement, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymRecruitmentEtRequirementandroidTextAttrChanged);
        }
        // A null value from a missing model or field clears the EditText rather than keeping its
        // old text.
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.activityGymRecruitmentEtBenefits, viewModelBenefitsGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.activityGymRecruitmentEtEnvironment, viewModelEnvironmentGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.activityGymRecruitmentEtIncludeProject, viewModelIncludeProjectGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.activityGymRecruitmentEtIncumbency, viewModelIncumbencyGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.activityGymRecruitmentEtMechanicalBrand, viewModelMechanicalBrandGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.activityGymRecruitmentEtNum, viewModelNumGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.activityGymRecruitmentEtRequirement, viewModelRequirementGet);
        }
        // Attaches the submit, tip and back commands to the submit button, the tip text and the
        // slot 1 image; all three calls pass the same third argument.
        if ((dirtyFlags & 0x300L) != 0) {

            ViewAdapter.onClickCommand(this.activityGymRecruitmentRtvSubmit, viewModelSubmitGymRecruitment, false);
            ViewAdapter.onClickCommand(this.itemPublicationNoticeTvTip, viewModelLookProtocolOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }
    /**
     * Uses DataBindingUtil's default component; the overload below inflates through
     * DataBindingUtil, which creates this binding for the layout.
     */
    @NonNull
    public static ActivityGymRecruitmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root and attachToRoot arguments decide where the inflated view is placed; the binding is
     * created for the inflated layout in either case.
     */
    @NonNull
    public static ActivityGymRecruitmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGymRecruitmentBinding>inflate(inflater, R.layout.activity_gym_recruitment, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses the default component and delegates to the overload below, which inflates without a
     * parent.
     */
    @NonNull
    public static ActivityGymRecruitmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the root tag check
     * applies here too.
     */
    @NonNull
    public static ActivityGymRecruitmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_gym_recruitment, null, false), bindingComponent);
    }
    /**
     * Uses DataBindingUtil's default component for a view that was inflated elsewhere.
     */
    @NonNull
    public static ActivityGymRecruitmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymRecruitmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the tag it found, when the view's tag is not this
        // layout's binding tag, for example for a view from another layout; a null tag fails the
        // same way because equals returns false.
        if (!"layout/activity_gym_recruitment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGymRecruitmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.area
        flag 1 (0x2L): viewModel.requirement
        flag 2 (0x4L): viewModel.incumbency
        flag 3 (0x8L): viewModel.environment
        flag 4 (0x10L): viewModel.mechanicalBrand
        flag 5 (0x20L): viewModel.num
        flag 6 (0x40L): viewModel.benefits
        flag 7 (0x80L): viewModel.includeProject
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}

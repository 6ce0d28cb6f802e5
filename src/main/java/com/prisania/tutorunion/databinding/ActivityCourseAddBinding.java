/*
 * Binds the course-add layout's views to a CourseAddViewModel. It looks up each view once, shows
 * four observable string fields in four EditTexts, attaches four click commands, and writes typed
 * text back into those fields. The mDirtyFlags bitmask connects the two directions: setViewModel,
 * the field-change callbacks and invalidateAll set bits under the object lock, and executeBindings
 * takes the bits, clears them, and refreshes only the views whose bits were set. Typing runs
 * through the inverse listeners, which set an ObservableField; that field reports back through
 * onFieldChange and marks itself dirty. Create the binding through inflate or bind, then call
 * setViewModel; until then the EditTexts and click adapters receive null values.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.tutorunion.R;

/**
 * Holds the view references and the two-way binding state for one inflated root view of the
 * course-add layout.
 */
public class ActivityCourseAddBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout maps no included layouts; it is passed to mapBindings as-is.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry tells mapBindings which slot of its result array receives the view with that
        // id. Slots 10 to 23 are views found by id alone; slots 0 to 9 are filled from the views'
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_course_add_tv_num, 10);
        sViewsWithIds.put(R.id.activity_course_add_sgv_ad, 11);
        sViewsWithIds.put(R.id.activity_course_add_iv_add_pic, 12);
        sViewsWithIds.put(R.id.activity_course_add_linear_type, 13);
        sViewsWithIds.put(R.id.activity_course_add_tv_type, 14);
        sViewsWithIds.put(R.id.activity_course_add_linear_begin, 15);
        sViewsWithIds.put(R.id.activity_course_add_tv_open_date, 16);
        sViewsWithIds.put(R.id.activity_course_add_linear_end, 17);
        sViewsWithIds.put(R.id.activity_course_add_tv_end_date, 18);
        sViewsWithIds.put(R.id.activity_course_add_linear_area, 19);
        sViewsWithIds.put(R.id.activity_course_add_tv_area, 20);
        sViewsWithIds.put(R.id.activity_course_add_tv_desc, 21);
        sViewsWithIds.put(R.id.activity_course_add_linear_teacher, 22);
        sViewsWithIds.put(R.id.activity_course_add_tv_teacher, 23);
    }

    /**
     * The four EditTexts (address, discount, title, tuition) are bound both ways: executeBindings
     * writes the view model's strings into them, and their inverse listeners write typed text
     * back.
     */
    @NonNull
    public final android.widget.EditText activityCourseAddEtAddress;
    @NonNull
    public final android.widget.EditText activityCourseAddEtDiscount;
    @NonNull
    public final android.widget.EditText activityCourseAddEtTitle;
    @NonNull
    public final android.widget.EditText activityCourseAddEtTuition;
    /**
     * Apart from the submit view and the notice tip, the fields from here down carry no binding
     * expressions; they are exposed only so callers can reach those views directly.
     */
    @NonNull
    public final android.widget.ImageView activityCourseAddIvAddPic;
    @NonNull
    public final android.widget.LinearLayout activityCourseAddLinearArea;
    @NonNull
    public final android.widget.LinearLayout activityCourseAddLinearBegin;
    @NonNull
    public final android.widget.LinearLayout activityCourseAddLinearEnd;
    @NonNull
    public final android.widget.LinearLayout activityCourseAddLinearTeacher;
    @NonNull
    public final android.widget.LinearLayout activityCourseAddLinearType;
    /**
     * Click target for viewModel.submitCourseInfo, attached in executeBindings.
     */
    @NonNull
    public final com.flyco.roundview.RoundTextView activityCourseAddRtvSubmit;
    @NonNull
    public final com.prisania.tutorunion.widget.ScrollGridView activityCourseAddSgvAd;
    @NonNull
    public final android.widget.TextView activityCourseAddTvArea;
    @NonNull
    public final android.widget.TextView activityCourseAddTvDesc;
    @NonNull
    public final android.widget.TextView activityCourseAddTvEndDate;
    @NonNull
    public final android.widget.TextView activityCourseAddTvNum;
    @NonNull
    public final android.widget.TextView activityCourseAddTvOpenDate;
    @NonNull
    public final android.widget.TextView activityCourseAddTvTeacher;
    @NonNull
    public final android.widget.TextView activityCourseAddTvType;
    /**
     * Click target for viewModel.lookProtocolOnClickCommand.
     */
    @NonNull
    public final android.widget.TextView itemPublicationNoticeTvTip;
    /**
     * These four are used only inside this binding: the root and header just have their tags
     * cleared, while backIcon and richTextLayout receive click commands.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backIcon;
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @NonNull
    private final android.widget.LinearLayout richTextLayout;
    /**
     * Source of every bound value. It is null until setViewModel runs and is read without the lock
     * by the listeners and by executeBindings.
     */
    @Nullable
    private com.prisania.tutorunion.ui.vm.CourseAddViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener activityCourseAddEtAddressandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the address EditText's text changes and copies that text into
        // viewModel.courseAddress. If either the view model or the field is null, the text is not
        // stored anywhere, so anything typed before setViewModel is not kept.
        @Override
        public void onChange() {
            // Inverse of viewModel.courseAddress.get()
            //         is viewModel.courseAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(activityCourseAddEtAddress);
            // viewModel.courseAddress
            android.databinding.ObservableField<java.lang.String> viewModelCourseAddress = null;
            // viewModel
            com.prisania.tutorunion.ui.vm.CourseAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.courseAddress != null
            boolean viewModelCourseAddressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCourseAddress = viewModel.courseAddress;

                viewModelCourseAddressJavaLangObjectNull = (viewModelCourseAddress) != (null);
                if (viewModelCourseAddressJavaLangObjectNull) {




                    // Setting the field fires onFieldChange for slot 2, which marks bit 0x4 and
                    // schedules a rebind that writes the same text back. The adapter's setText
                    // leaves the view alone when the text is unchanged, so this round trip does
                    // not loop or disturb the cursor.
                    viewModelCourseAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener activityCourseAddEtDiscountandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern as the address listener, for the discount EditText and
        // viewModel.courseDiscount; its set arrives at slot 1 and marks bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.courseDiscount.get()
            //         is viewModel.courseDiscount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(activityCourseAddEtDiscount);
            // viewModel.courseDiscount
            android.databinding.ObservableField<java.lang.String> viewModelCourseDiscount = null;
            // viewModel
            com.prisania.tutorunion.ui.vm.CourseAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.courseDiscount != null
            boolean viewModelCourseDiscountJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCourseDiscount = viewModel.courseDiscount;

                viewModelCourseDiscountJavaLangObjectNull = (viewModelCourseDiscount) != (null);
                if (viewModelCourseDiscountJavaLangObjectNull) {




                    viewModelCourseDiscount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener activityCourseAddEtTitleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for the title EditText, which feeds viewModel.courseName; its set arrives
        // at slot 0 and marks bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.courseName.get()
            //         is viewModel.courseName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(activityCourseAddEtTitle);
            // viewModel.courseName
            android.databinding.ObservableField<java.lang.String> viewModelCourseName = null;
            // viewModel
            com.prisania.tutorunion.ui.vm.CourseAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.courseName != null
            boolean viewModelCourseNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCourseName = viewModel.courseName;

                viewModelCourseNameJavaLangObjectNull = (viewModelCourseName) != (null);
                if (viewModelCourseNameJavaLangObjectNull) {




                    viewModelCourseName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener activityCourseAddEtTuitionandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for the tuition EditText and viewModel.courseTuition; its set arrives at
        // slot 3 and marks bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.courseTuition.get()
            //         is viewModel.courseTuition.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(activityCourseAddEtTuition);
            // viewModel.courseTuition
            android.databinding.ObservableField<java.lang.String> viewModelCourseTuition = null;
            // viewModel
            com.prisania.tutorunion.ui.vm.CourseAddViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.courseTuition != null
            boolean viewModelCourseTuitionJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCourseTuition = viewModel.courseTuition;

                viewModelCourseTuitionJavaLangObjectNull = (viewModelCourseTuition) != (null);
                if (viewModelCourseTuitionJavaLangObjectNull) {




                    viewModelCourseTuition.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The 4 passed to the base constructor is the number of observable slots, matching the
     * localFieldId values 0 to 3 handled in onFieldChange and registered in executeBindings.
     */
    public ActivityCourseAddBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        // mapBindings walks the view tree once and returns 24 slots, indexes 0 to 23. The indexes
        // used below must match both the layout's tags and the sViewsWithIds table.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.activityCourseAddEtAddress = (android.widget.EditText) bindings[4];
        // Views found by tag (every slot below 10) have their binding marker cleared after lookup;
        // views at slots 10 and up were found by id and keep their tags.
        this.activityCourseAddEtAddress.setTag(null);
        this.activityCourseAddEtDiscount = (android.widget.EditText) bindings[6];
        this.activityCourseAddEtDiscount.setTag(null);
        this.activityCourseAddEtTitle = (android.widget.EditText) bindings[3];
        this.activityCourseAddEtTitle.setTag(null);
        this.activityCourseAddEtTuition = (android.widget.EditText) bindings[5];
        this.activityCourseAddEtTuition.setTag(null);
        this.activityCourseAddIvAddPic = (android.widget.ImageView) bindings[12];
        this.activityCourseAddLinearArea = (android.widget.LinearLayout) bindings[19];
        this.activityCourseAddLinearBegin = (android.widget.LinearLayout) bindings[15];
        this.activityCourseAddLinearEnd = (android.widget.LinearLayout) bindings[17];
        this.activityCourseAddLinearTeacher = (android.widget.LinearLayout) bindings[22];
        this.activityCourseAddLinearType = (android.widget.LinearLayout) bindings[13];
        this.activityCourseAddRtvSubmit = (com.flyco.roundview.RoundTextView) bindings[9];
        this.activityCourseAddRtvSubmit.setTag(null);
        this.activityCourseAddSgvAd = (com.prisania.tutorunion.widget.ScrollGridView) bindings[11];
        this.activityCourseAddTvArea = (android.widget.TextView) bindings[20];
        this.activityCourseAddTvDesc = (android.widget.TextView) bindings[21];
        this.activityCourseAddTvEndDate = (android.widget.TextView) bindings[18];
        this.activityCourseAddTvNum = (android.widget.TextView) bindings[10];
        this.activityCourseAddTvOpenDate = (android.widget.TextView) bindings[16];
        this.activityCourseAddTvTeacher = (android.widget.TextView) bindings[23];
        this.activityCourseAddTvType = (android.widget.TextView) bindings[14];
        this.itemPublicationNoticeTvTip = (android.widget.TextView) bindings[8];
        this.itemPublicationNoticeTvTip.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.richTextLayout = (android.widget.LinearLayout) bindings[7];
        this.richTextLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later. This
        // happens after rootLayout's own layout tag was cleared above.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x20 and schedules the first pass, so the
        // watchers and commands are attached even before any view model is set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs because bit 0x20 alone is enough: every mask in executeBindings
     * (0x31, 0x32, 0x34, 0x38, 0x30, 0x20) contains it, so one pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the flags; the read is locked so
     * it sees the latest bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted and routed to setViewModel. Any other id changes nothing and
     * returns false, so a caller can tell this layout has no such variable. An object of the wrong
     * type for id 1 fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.prisania.tutorunion.ui.vm.CourseAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in every field mask and in the command mask, so the next pass rereads all four
     * fields, moves the observer registrations to the new view model's fields and rebinds the
     * commands. Passing null gives the EditTexts null text and drops the registrations.
     */
    public void setViewModel(@Nullable com.prisania.tutorunion.ui.vm.CourseAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.prisania.tutorunion.ui.vm.CourseAddViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Dispatches by slot number, using the same numbers passed to updateRegistration: 0 is
     * courseName, 1 courseDiscount, 2 courseAddress and 3 courseTuition. An unknown slot returns
     * false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCourseName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCourseDiscount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCourseAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCourseTuition((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports a set with fieldId 0. Only that id marks bit 0x1 and returns
     * true, which lets the base class schedule a rebind; any other id returns false.
     */
    private boolean onChangeViewModelCourseName(android.databinding.ObservableField<java.lang.String> ViewModelCourseName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for courseDiscount, marking bit 0x2.
     */
    private boolean onChangeViewModelCourseDiscount(android.databinding.ObservableField<java.lang.String> ViewModelCourseDiscount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for courseAddress, marking bit 0x4.
     */
    private boolean onChangeViewModelCourseAddress(android.databinding.ObservableField<java.lang.String> ViewModelCourseAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for courseTuition, marking bit 0x8.
     */
    private boolean onChangeViewModelCourseTuition(android.databinding.ObservableField<java.lang.String> ViewModelCourseTuition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and zeroes them under the lock, so a change that arrives during the pass
     * sets fresh bits and gets its own later pass instead of being lost. Example: after typing in
     * the title the flags are 0x1, so only the 0x31 blocks run; they reread courseName and rewrite
     * the title EditText, and the other fields, watchers and commands are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.courseName != null
        boolean viewModelCourseNameJavaLangObjectNull = false;
        // viewModel.courseName
        android.databinding.ObservableField<java.lang.String> viewModelCourseName = null;
        // viewModel.courseName.get()
        java.lang.String viewModelCourseNameGet = null;
        // viewModel.courseDiscount != null
        boolean viewModelCourseDiscountJavaLangObjectNull = false;
        // viewModel.courseDiscount
        android.databinding.ObservableField<java.lang.String> viewModelCourseDiscount = null;
        // viewModel.courseDiscount.get()
        java.lang.String viewModelCourseDiscountGet = null;
        // viewModel.courseAddress != null
        boolean viewModelCourseAddressJavaLangObjectNull = false;
        // viewModel.courseAddress
        android.databinding.ObservableField<java.lang.String> viewModelCourseAddress = null;
        // viewModel.courseAddress.get()
        java.lang.String viewModelCourseAddressGet = null;
        // viewModel.backOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        // viewModel.lookProtocolOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelLookProtocolOnClickCommand = null;
        // viewModel.courseTuition != null
        boolean viewModelCourseTuitionJavaLangObjectNull = false;
        // viewModel.toWriteRichText
        com.prisania.lib_core.binding.command.BindingCommand viewModelToWriteRichText = null;
        // viewModel.submitCourseInfo
        com.prisania.lib_core.binding.command.BindingCommand viewModelSubmitCourseInfo = null;
        // viewModel
        com.prisania.tutorunion.ui.vm.CourseAddViewModel viewModel = mViewModel;
        // viewModel.courseTuition
        android.databinding.ObservableField<java.lang.String> viewModelCourseTuition = null;
        // viewModel.courseTuition.get()
        java.lang.String viewModelCourseTuitionGet = null;

        // 0x3f is the union of all six bits; every read below sits inside this block.
        if ((dirtyFlags & 0x3fL) != 0) {



                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            // 0x31 combines the courseName bit, the view model bit and the full-refresh bit; any
            // one of them means the title text must be recomputed.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    viewModelCourseName = viewModel.courseName;
                }
                // Runs even when viewModelCourseName is null, so slot 0 stops observing the old
                // field when the view model is removed or replaced.
                updateRegistration(0, viewModelCourseName);

                if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.courseName != null
                    viewModelCourseNameJavaLangObjectNull = (viewModelCourseName) != (null);
                }
                // The value stays null when the view model or the field is null, and the title
                // EditText is then given null text.
                if (viewModelCourseNameJavaLangObjectNull) {

                    viewModelCourseNameGet = viewModelCourseName.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    viewModelCourseDiscount = viewModel.courseDiscount;
                }
                // Moves the slot 1 observer to the current discount field, or drops it when that
                // field is null.
                updateRegistration(1, viewModelCourseDiscount);

                if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.courseDiscount != null
                    viewModelCourseDiscountJavaLangObjectNull = (viewModelCourseDiscount) != (null);
                }
                if (viewModelCourseDiscountJavaLangObjectNull) {

                    viewModelCourseDiscountGet = viewModelCourseDiscount.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    viewModelCourseAddress = viewModel.courseAddress;
                }
                // Moves the slot 2 observer to the current address field, or drops it when that
                // field is null.
                updateRegistration(2, viewModelCourseAddress);

                if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.courseAddress != null
                    viewModelCourseAddressJavaLangObjectNull = (viewModelCourseAddress) != (null);
                }
                if (viewModelCourseAddressJavaLangObjectNull) {

                    viewModelCourseAddressGet = viewModelCourseAddress.get();
                }
            }
            // The commands are plain fields, not observables, so they are reread only when the
            // view model is replaced (0x10) or on a full refresh (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    viewModelLookProtocolOnClickCommand = viewModel.lookProtocolOnClickCommand;
                    viewModelToWriteRichText = viewModel.toWriteRichText;
                    viewModelSubmitCourseInfo = viewModel.submitCourseInfo;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    viewModelCourseTuition = viewModel.courseTuition;
                }
                // Moves the slot 3 observer to the current tuition field, or drops it when that
                // field is null.
                updateRegistration(3, viewModelCourseTuition);

                if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.courseTuition != null
                    viewModelCourseTuitionJavaLangObjectNull = (viewModelCourseTuition) != (null);
                }
                if (viewModelCourseTuitionJavaLangObjectNull) {

                    viewModelCourseTuitionGet = viewModelCourseTuition.get();
                }
            }
        }
        // Each text write uses the same mask as its read above, so a view is rewritten only when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.activityCourseAddEtAddress, viewModelCourseAddressGet);
        }
        // The watchers are attached only on a full refresh, because the listener objects are fixed
        // fields of this binding and do not depend on which view model is set.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.activityCourseAddEtAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, activityCourseAddEtAddressandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.activityCourseAddEtDiscount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, activityCourseAddEtDiscountandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.activityCourseAddEtTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, activityCourseAddEtTitleandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.activityCourseAddEtTuition, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, activityCourseAddEtTuitionandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.activityCourseAddEtDiscount, viewModelCourseDiscountGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.activityCourseAddEtTitle, viewModelCourseNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.activityCourseAddEtTuition, viewModelCourseTuitionGet);
        }
        // Attaches the submit view, notice tip, back icon and rich-text layout to their commands;
        // with no view model each one receives a null command.
        if ((dirtyFlags & 0x30L) != 0) {

            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activityCourseAddRtvSubmit, viewModelSubmitCourseInfo, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemPublicationNoticeTvTip, viewModelLookProtocolOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backIcon, viewModelBackOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.richTextLayout, viewModelToWriteRichText, false);
        }
    }

    /**
     * Uses the default binding component; the parent and attachToRoot are passed through
     * unchanged.
     */
    @NonNull
    public static ActivityCourseAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates R.layout.activity_course_add and returns the binding it created for
     * that root, cast to this type.
     */
    @NonNull
    public static ActivityCourseAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCourseAddBinding) DataBindingUtil.inflate(inflater, R.layout.activity_course_add, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default binding component.
     */
    @NonNull
    public static ActivityCourseAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, then hands the root to bind, which checks its
     * tag.
     */
    @NonNull
    public static ActivityCourseAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_course_add, null, false), bindingComponent);
    }
    /**
     * Uses the default binding component.
     */
    @NonNull
    public static ActivityCourseAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker, so a root from another layout fails
     * here with a RuntimeException rather than with a bad cast in the constructor.
     */
    @NonNull
    public static ActivityCourseAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_course_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseAddBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.courseName
        flag 1 (0x2L): viewModel.courseDiscount
        flag 2 (0x4L): viewModel.courseAddress
        flag 3 (0x8L): viewModel.courseTuition
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

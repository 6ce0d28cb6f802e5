/*
 * Keeps the course-authentication screen's views and a CourseAuthViewModel in step, in both
 * directions. The constructor maps the inflated view tree into fields and then calls
 * invalidateAll, which queues a first full pass of executeBindings. The four contact EditTexts get
 * their text from the model's ObservableField<String> values. InverseBindingListeners, attached as
 * text watchers, write typed text back into those same fields. One bit mask, mDirtyFlags, guarded
 * by synchronized(this), records what changed: setViewModel, onFieldChange and invalidateAll set
 * bits, and executeBindings takes and clears them, then refreshes only the views those bits cover.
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
import com.prisania.tutorunion.ui.vm.CourseAuthViewModel;
import com.flyco.roundview.RoundTextView;

/**
 * Each instance owns one inflated view tree and at most one view model. Views are bound only
 * inside executeBindings, which the ViewDataBinding base class runs after requestRebind.
 */
public class ActivityCourseAuthBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null here and resolves every view from this layout
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 12 to 14 are found by id rather than by tag, which is why the constructor never
        // clears their tags.
        sViewsWithIds.put(R.id.activity_course_auth_linear_reject, 12);
        sViewsWithIds.put(R.id.activity_course_auth_tv_reject, 13);
        sViewsWithIds.put(R.id.activity_course_auth_linear_wait, 14);
    }

    // views
    @NonNull
    public final EditText activityCourseAuthEtContactEmail;
    @NonNull
    public final EditText activityCourseAuthEtContactName;
    @NonNull
    public final EditText activityCourseAuthEtContactPhone;
    @NonNull
    public final EditText activityCourseAuthEtRemark;
    @NonNull
    public final ImageView activityCourseAuthIvCardBack;
    @NonNull
    public final ImageView activityCourseAuthIvCardFace;
    @NonNull
    public final ImageView activityCourseAuthIvCardHand;
    @NonNull
    public final LinearLayout activityCourseAuthLinearReject;
    @NonNull
    public final LinearLayout activityCourseAuthLinearWait;
    @NonNull
    public final RoundTextView activityCourseAuthRtvSubmit;
    @NonNull
    public final TextView activityCourseAuthTvReject;
    @NonNull
    public final TextView itemPublicationNoticeTvTip;
    /**
     * Slot 0 is the root of the tree, the same view passed to the constructor and to setRootTag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Its click is wired to the view model's backOnClickCommand in executeBindings.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    // variables
    @Nullable
    private CourseAuthViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener activityCourseAuthEtContactEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the field's current text and stores it in viewModel.contactEmail, silently doing
        // nothing while either the view model or that field is null, so typing before setViewModel
        // changes no model state. The set notifies observers, onFieldChange raises bit 0x4, and
        // the next pass pushes the same text back; TextViewBindingAdapter.setText compares it with
        // the current text, so the cursor and edit are not disturbed.
        @Override
        public void onChange() {
            // Inverse of viewModel.contactEmail.get()
            //         is viewModel.contactEmail.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityCourseAuthEtContactEmail);
            // localize variables for thread safety
            // viewModel.contactEmail
            android.databinding.ObservableField<java.lang.String> viewModelContactEmail = null;
            // viewModel.contactEmail != null
            boolean viewModelContactEmailJavaLangObjectNull = false;
            // viewModel
            CourseAuthViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContactEmail = viewModel.contactEmail;

                viewModelContactEmailJavaLangObjectNull = (viewModelContactEmail) != (null);
                if (viewModelContactEmailJavaLangObjectNull) {

                    viewModelContactEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the name field: text goes into viewModel.contactName, whose change
     * raises bit 0x8 through slot 3. Null view model or null field means the edit is dropped.
     */
    private InverseBindingListener activityCourseAuthEtContactNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contactName.get()
            //         is viewModel.contactName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityCourseAuthEtContactName);
            // localize variables for thread safety
            // viewModel
            CourseAuthViewModel viewModel = mViewModel;
            // viewModel.contactName
            android.databinding.ObservableField<java.lang.String> viewModelContactName = null;
            // viewModel.contactName != null
            boolean viewModelContactNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContactName = viewModel.contactName;

                viewModelContactNameJavaLangObjectNull = (viewModelContactName) != (null);
                if (viewModelContactNameJavaLangObjectNull) {

                    viewModelContactName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the phone field: text goes into viewModel.contactPhone, whose change
     * raises bit 0x2 through slot 1.
     */
    private InverseBindingListener activityCourseAuthEtContactPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contactPhone.get()
            //         is viewModel.contactPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityCourseAuthEtContactPhone);
            // localize variables for thread safety
            // viewModel
            CourseAuthViewModel viewModel = mViewModel;
            // viewModel.contactPhone != null
            boolean viewModelContactPhoneJavaLangObjectNull = false;
            // viewModel.contactPhone
            android.databinding.ObservableField<java.lang.String> viewModelContactPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContactPhone = viewModel.contactPhone;

                viewModelContactPhoneJavaLangObjectNull = (viewModelContactPhone) != (null);
                if (viewModelContactPhoneJavaLangObjectNull) {

                    viewModelContactPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The remark EditText writes into viewModel.contactRemark, not a field named remark, and that
     * field's change raises bit 0x1 through slot 0.
     */
    private InverseBindingListener activityCourseAuthEtRemarkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contactRemark.get()
            //         is viewModel.contactRemark.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityCourseAuthEtRemark);
            // localize variables for thread safety
            // viewModel.contactRemark != null
            boolean viewModelContactRemarkJavaLangObjectNull = false;
            // viewModel
            CourseAuthViewModel viewModel = mViewModel;
            // viewModel.contactRemark
            android.databinding.ObservableField<java.lang.String> viewModelContactRemark = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContactRemark = viewModel.contactRemark;

                viewModelContactRemarkJavaLangObjectNull = (viewModelContactRemark) != (null);
                if (viewModelContactRemarkJavaLangObjectNull) {

                    viewModelContactRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /* dirty flag mapping
        flag 0 (0x1L): viewModel.contactRemark
        flag 1 (0x2L): viewModel.contactPhone
        flag 2 (0x4L): viewModel.contactEmail
        flag 3 (0x8L): viewModel.contactName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    */
    private long mDirtyFlags = -1L;

    /**
     * The 4 passed to super is the number of observable slots, matching the ids 0 to 3 used by
     * updateRegistration and onFieldChange.
     */
    public ActivityCourseAuthBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        // 15 is the array size, one slot per view at indices 0 to 14. Views with expressions are
        // located by tag, the three in sViewsWithIds by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.activityCourseAuthEtContactEmail = (EditText) bindings[5];
        // Clears the lookup tag the view carried for mapBindings, so the view's tag is null once
        // binding is set up.
        this.activityCourseAuthEtContactEmail.setTag(null);
        this.activityCourseAuthEtContactName = (EditText) bindings[3];
        this.activityCourseAuthEtContactName.setTag(null);
        this.activityCourseAuthEtContactPhone = (EditText) bindings[4];
        this.activityCourseAuthEtContactPhone.setTag(null);
        this.activityCourseAuthEtRemark = (EditText) bindings[9];
        this.activityCourseAuthEtRemark.setTag(null);
        this.activityCourseAuthIvCardBack = (ImageView) bindings[7];
        this.activityCourseAuthIvCardBack.setTag(null);
        this.activityCourseAuthIvCardFace = (ImageView) bindings[6];
        this.activityCourseAuthIvCardFace.setTag(null);
        this.activityCourseAuthIvCardHand = (ImageView) bindings[8];
        this.activityCourseAuthIvCardHand.setTag(null);
        // Slots 12, 13 and 14 come from sViewsWithIds and carry no lookup tag, so nothing is
        // cleared for them.
        this.activityCourseAuthLinearReject = (LinearLayout) bindings[12];
        this.activityCourseAuthLinearWait = (LinearLayout) bindings[14];
        this.activityCourseAuthRtvSubmit = (RoundTextView) bindings[11];
        this.activityCourseAuthRtvSubmit.setTag(null);
        this.activityCourseAuthTvReject = (TextView) bindings[13];
        this.itemPublicationNoticeTvTip = (TextView) bindings[10];
        this.itemPublicationNoticeTvTip.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from the view.
        setRootTag(root);
        // Queues the first full pass; until it runs the EditTexts have no text watchers and no
        // model text.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x20, because that bit is part of every mask tested in
     * executeBindings (0x3f, 0x30, 0x31, 0x32, 0x34, 0x38, 0x20), so it alone forces every view to
     * refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock before requestRebind, so the queued pass is sure
            // to see it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, between a change being recorded and executeBindings
     * clearing the mask. There are no included bindings to ask as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the view model, the same id setViewModel announces. Any other id returns
     * false and changes nothing; an object of the wrong type for id 1 throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((CourseAuthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 appears in every field mask, so one assignment refreshes the click commands and all
     * four texts and moves the four observer slots onto the new model's fields. Passing null is
     * allowed: the next pass sets every text to null, binds null commands and unregisters the old
     * fields.
     */
    public void setViewModel(@Nullable CourseAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners of this binding that property 1 changed, then schedules the pass that
        // applies the new bits.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CourseAuthViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 remark, 1 phone, 2 email, 3 name.
     * Each slot raises bit 1 << slot, for example slot 2 gives 0x4. An unknown slot returns false,
     * so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContactRemark((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelContactPhone((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelContactEmail((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelContactName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the value of the whole ObservableField, counts; any other property id is
     * ignored and returns false.
     */
    private boolean onChangeViewModelContactRemark(ObservableField<String> ViewModelContactRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the phone field, raising 0x2.
     */
    private boolean onChangeViewModelContactPhone(ObservableField<String> ViewModelContactPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the email field, raising 0x4.
     */
    private boolean onChangeViewModelContactEmail(ObservableField<String> ViewModelContactEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the name field, raising 0x8.
     */
    private boolean onChangeViewModelContactName(ObservableField<String> ViewModelContactName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the binding's schedule after requestRebind; it reads model values first and writes
     * views afterwards, using only the snapshot of flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives mid-pass sets a fresh bit
        // for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelSubmitCourseAuthentication = null;
        java.lang.String viewModelContactPhoneGet = null;
        java.lang.String viewModelContactRemarkGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContactPhone = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelLookProtocolOnClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelContactEmail = null;
        android.databinding.ObservableField<java.lang.String> viewModelContactName = null;
        CourseAuthViewModel viewModel = mViewModel;
        com.prisania.lib_core.binding.command.BindingCommand viewModelCardFaceOnClickCommand = null;
        java.lang.String viewModelContactEmailGet = null;
        java.lang.String viewModelContactNameGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelCardBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelCardHandOnClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelContactRemark = null;

        // 0x3f covers all six bits; an empty mask skips every read, and every write below is
        // skipped too.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Commands depend only on which view model is set (0x10) or a full invalidation
            // (0x20); a text field changing alone does not rebind clicks.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitCourseAuthentication
                    viewModelSubmitCourseAuthentication = viewModel.submitCourseAuthentication;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.lookProtocolOnClickCommand
                    viewModelLookProtocolOnClickCommand = viewModel.lookProtocolOnClickCommand;
                    // read viewModel.cardFaceOnClickCommand
                    viewModelCardFaceOnClickCommand = viewModel.cardFaceOnClickCommand;
                    // read viewModel.cardBackOnClickCommand
                    viewModelCardBackOnClickCommand = viewModel.cardBackOnClickCommand;
                    // read viewModel.cardHandOnClickCommand
                    viewModelCardHandOnClickCommand = viewModel.cardHandOnClickCommand;
                }
            }
            // Example: only contactRemark changed, so dirtyFlags is 0x1. Here 0x1 & 0x31 is
            // non-zero while 0x30, 0x32, 0x34 and 0x38 all miss, so only the remark is read and
            // written, and the other locals staying null never clear their views.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contactRemark
                    viewModelContactRemark = viewModel.contactRemark;
                }
                // Points observer slot 0 at the current field, dropping any field watched before;
                // with a null model this unregisters the slot.
                updateRegistration(0, viewModelContactRemark);

                if (viewModelContactRemark != null) {
                    // read viewModel.contactRemark.get()
                    viewModelContactRemarkGet = viewModelContactRemark.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contactPhone
                    viewModelContactPhone = viewModel.contactPhone;
                }
                // Slot 1 follows the phone field the same way, so a model swap moves the listener
                // to the new field.
                updateRegistration(1, viewModelContactPhone);

                if (viewModelContactPhone != null) {
                    // read viewModel.contactPhone.get()
                    viewModelContactPhoneGet = viewModelContactPhone.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contactEmail
                    viewModelContactEmail = viewModel.contactEmail;
                }
                // Slot 2 follows the email field; its changes come back as bit 0x4.
                updateRegistration(2, viewModelContactEmail);

                if (viewModelContactEmail != null) {
                    // read viewModel.contactEmail.get()
                    viewModelContactEmailGet = viewModelContactEmail.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contactName
                    viewModelContactName = viewModel.contactName;
                }
                // Slot 3 follows the name field; its changes come back as bit 0x8.
                updateRegistration(3, viewModelContactName);

                if (viewModelContactName != null) {
                    // read viewModel.contactName.get()
                    viewModelContactNameGet = viewModelContactName.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs for an email change, a new view model or a full invalidation; a null model or
            // null field yields null text.
            TextViewBindingAdapter.setText(this.activityCourseAuthEtContactEmail, viewModelContactEmailGet);
        }
        // Text watchers are attached only on a full invalidation, in practice the first pass after
        // construction. They read mViewModel at call time, so a later setViewModel needs no
        // reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the inverse listener is supplied; the before, on and after text callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.activityCourseAuthEtContactEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, activityCourseAuthEtContactEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityCourseAuthEtContactName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, activityCourseAuthEtContactNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityCourseAuthEtContactPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, activityCourseAuthEtContactPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityCourseAuthEtRemark, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, activityCourseAuthEtRemarkandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Name text is refreshed under mask 0x38, the same bits that made the read above.
            TextViewBindingAdapter.setText(this.activityCourseAuthEtContactName, viewModelContactNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Phone text is refreshed under mask 0x32.
            TextViewBindingAdapter.setText(this.activityCourseAuthEtContactPhone, viewModelContactPhoneGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Remark text is refreshed under mask 0x31.
            TextViewBindingAdapter.setText(this.activityCourseAuthEtRemark, viewModelContactRemarkGet);
        }
        // All six click targets are rebound together. With no view model every command local is
        // still null, so each view gets a null command.
        if ((dirtyFlags & 0x30L) != 0) {

            // The three card images each get their own command from the model.
            ViewAdapter.onClickCommand(this.activityCourseAuthIvCardBack, viewModelCardBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.activityCourseAuthIvCardFace, viewModelCardFaceOnClickCommand, false);
            ViewAdapter.onClickCommand(this.activityCourseAuthIvCardHand, viewModelCardHandOnClickCommand, false);
            // The submit button gets the submit command, and the tip text the protocol command.
            ViewAdapter.onClickCommand(this.activityCourseAuthRtvSubmit, viewModelSubmitCourseAuthentication, false);
            ViewAdapter.onClickCommand(this.itemPublicationNoticeTvTip, viewModelLookProtocolOnClickCommand, false);
            // The image at slot 1 gets the back command.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }

    /**
     * Uses the default binding component; attachToRoot behaves as in LayoutInflater.
     */
    @NonNull
    public static ActivityCourseAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding through its own lookup
        // rather than through bind below.
        return DataBindingUtil.<ActivityCourseAuthBinding>inflate(inflater, R.layout.activity_course_auth, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then relies on bind to check the root's tag.
        return bind(inflater.inflate(R.layout.activity_course_auth, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCourseAuthBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseAuthBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other tag, including null, throws a
        // RuntimeException naming the tag found.
        if (!"layout/activity_course_auth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseAuthBinding(bindingComponent, view);
    }
}

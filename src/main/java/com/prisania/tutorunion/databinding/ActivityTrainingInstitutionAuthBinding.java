/*
 * Binds the training-institution authentication form to a
 * TrainingInstitutionPerfectAuthenticationViewModel in both directions. Nine EditText boxes show
 * the view model's String ObservableFields, and a per-box inverse listener writes typed text back
 * into the same field. A submit view, a tip text and an image get three BindingCommands as click
 * handlers. A field change, a new view model or a full invalidation each set a bit in mDirtyFlags;
 * executeBindings later reads and clears those bits and pushes only the affected values into the
 * views. Instances come from the static inflate and bind factories, which check the root's layout
 * tag before the constructor maps the views, builds the listeners and schedules the first full
 * pass.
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
import com.prisania.tutorunion.ui.vm.TrainingInstitutionPerfectAuthenticationViewModel;
import com.flyco.roundview.RoundTextView;

/**
 * Keeps direct references to every mapped view, one inverse listener per editable box, the current
 * view model and the dirty bit set; all binding work is driven by the ViewDataBinding base calling
 * back into the overrides below.
 */
public class ActivityTrainingInstitutionAuthBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other bound layouts; it is passed to mapBindings as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have no binding expression to their slots 14 to 24 in
     * the array that mapBindings returns; it is filled once in the static block and shared by
     * every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 5 of the mapped views; its text comes from viewModel.address and edits flow back
     * through the listener below.
     */
    @NonNull
    public final EditText activityTrainingInstitutionPerfectAuthenticationEtAddress;
    /**
     * Copies the address box's current text into viewModel.address on every text change; it is
     * attached as the box's text watcher only on a full pass, and the same instance is kept for
     * the binding's lifetime.
     */
    private InverseBindingListener activityTrainingInstitutionPerfectAuthenticationEtAddressandroidTextAttrChanged;
    @NonNull
    public final EditText activityTrainingInstitutionPerfectAuthenticationEtContactEmail;
    /**
     * Same round trip as the address listener, targeting viewModel.contactEmail.
     */
    private InverseBindingListener activityTrainingInstitutionPerfectAuthenticationEtContactEmailandroidTextAttrChanged;
    @NonNull
    public final EditText activityTrainingInstitutionPerfectAuthenticationEtContactName;
    /**
     * Same round trip, targeting viewModel.contactName.
     */
    private InverseBindingListener activityTrainingInstitutionPerfectAuthenticationEtContactNameandroidTextAttrChanged;
    @NonNull
    public final EditText activityTrainingInstitutionPerfectAuthenticationEtContactPhone;
    /**
     * Same round trip, targeting viewModel.contactPhone.
     */
    private InverseBindingListener activityTrainingInstitutionPerfectAuthenticationEtContactPhoneandroidTextAttrChanged;
    @NonNull
    public final EditText activityTrainingInstitutionPerfectAuthenticationEtDiscount;
    /**
     * Same round trip, targeting viewModel.discount.
     */
    private InverseBindingListener activityTrainingInstitutionPerfectAuthenticationEtDiscountandroidTextAttrChanged;
    @NonNull
    public final EditText activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephone;
    /**
     * Same round trip, targeting viewModel.landlineTelephone.
     */
    private InverseBindingListener activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephoneandroidTextAttrChanged;
    @NonNull
    public final EditText activityTrainingInstitutionPerfectAuthenticationEtRemark;
    /**
     * Same round trip, but the remark box writes into viewModel.contactRemark.
     */
    private InverseBindingListener activityTrainingInstitutionPerfectAuthenticationEtRemarkandroidTextAttrChanged;
    @NonNull
    public final EditText activityTrainingInstitutionPerfectAuthenticationEtShortName;
    /**
     * Same round trip, targeting viewModel.shortName.
     */
    private InverseBindingListener activityTrainingInstitutionPerfectAuthenticationEtShortNameandroidTextAttrChanged;
    @NonNull
    public final EditText activityTrainingInstitutionPerfectAuthenticationEtTuition;
    /**
     * Same round trip, targeting viewModel.tuition.
     */
    private InverseBindingListener activityTrainingInstitutionPerfectAuthenticationEtTuitionandroidTextAttrChanged;
    /**
     * Views in slots 14 to 24, such as this image, are found through sViewsWithIds and never
     * written by executeBindings; this class only exposes them.
     */
    @NonNull
    public final ImageView activityTrainingInstitutionPerfectAuthenticationIvBusinessLicence;
    @NonNull
    public final ImageView activityTrainingInstitutionPerfectAuthenticationIvLogo;
    @NonNull
    public final LinearLayout activityTrainingInstitutionPerfectAuthenticationLinearBusinessLicence;
    @NonNull
    public final LinearLayout activityTrainingInstitutionPerfectAuthenticationLinearLogo;
    @NonNull
    public final LinearLayout activityTrainingInstitutionPerfectAuthenticationLinearProvince;
    @NonNull
    public final LinearLayout activityTrainingInstitutionPerfectAuthenticationLinearReject;
    @NonNull
    public final LinearLayout activityTrainingInstitutionPerfectAuthenticationLinearType;
    @NonNull
    public final LinearLayout activityTrainingInstitutionPerfectAuthenticationLinearWait;
    /**
     * Slot 13; its click handler is set from viewModel.submitSchoolAuthentication whenever the
     * view model is replaced or everything is rebound.
     */
    @NonNull
    public final RoundTextView activityTrainingInstitutionPerfectAuthenticationRtvSubmit;
    @NonNull
    public final TextView activityTrainingInstitutionPerfectAuthenticationTvProvince;
    @NonNull
    public final TextView activityTrainingInstitutionPerfectAuthenticationTvReject;
    @NonNull
    public final TextView activityTrainingInstitutionPerfectAuthenticationTvType;
    /**
     * Slot 12; its click handler is set from viewModel.lookProtocolOnClickCommand under the same
     * conditions as the submit view.
     */
    @NonNull
    public final TextView itemPublicationNoticeTvTip;
    // Bits 0-8: observable fields of the view model, bit 9: view model, bit 10: full rebind
    private long mDirtyFlags;
    /**
     * May be null at any time; every read in the listeners and in executeBindings checks for null
     * first.
     */
    @Nullable
    private TrainingInstitutionPerfectAuthenticationViewModel mViewModel;
    /**
     * Slot 1; its click handler is set from viewModel.backOnClickCommand.
     */
    @NonNull
    private final ImageView mboundView1;
    /**
     * Slot 2; only its tag is cleared, and no value is bound to it.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Slot 0, the root of the layout; only its tag is cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // No included layouts, so nothing is stored here.
        sIncludes = null;
        // Built once per class load; mapBindings reads it for each new instance.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers begin at 14 because slots 0 to 13 hold the views that carry binding
        // expressions and are located by their tags instead.
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_linear_reject, 14);
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_tv_reject, 15);
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_linear_wait, 16);
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_linear_logo, 17);
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_iv_logo, 18);
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_linear_province, 19);
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_tv_province, 20);
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_linear_type, 21);
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_tv_type, 22);
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_linear_business_licence, 23);
        sViewsWithIds.put(R.id.activity_training_institution_perfect_authentication_iv_business_licence, 24);
    }

    /**
     * Wires the listeners, maps the 25 views into their fields, attaches this binding to the root
     * and schedules the first full pass; callers should go through bind or inflate, which check
     * the layout tag first.
     */
    public ActivityTrainingInstitutionAuthBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 9 reserves nine observable slots, matching the local ids 0 to 8 used by
        // onFieldChange and updateRegistration; a tenth observed field would need a larger count
        // here.
        super(bindingComponent, root, 9);
        // The listeners are built before any view is mapped, but they only run after
        // executeBindings attaches them as text watchers on the first full pass.
        this.activityTrainingInstitutionPerfectAuthenticationEtAddressandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the box's current content as a String at the moment of the change.
                final String activityTrainingInstitutionPerfectAuthenticationEtAddressandroidTextString = TextViewBindingAdapter.getTextString(ActivityTrainingInstitutionAuthBinding.this.activityTrainingInstitutionPerfectAuthenticationEtAddress);
                // The view model is read on each change, not captured once, so after setViewModel
                // swaps models later typing goes to the new one; while it is null the typed text
                // is simply not stored.
                final TrainingInstitutionPerfectAuthenticationViewModel mViewModel = ActivityTrainingInstitutionAuthBinding.this.mViewModel;
                boolean viewModelNotNull = false;
                // The labeled block only computes whether mViewModel is non-null; both paths leave
                // the block with the flag set.
                checkViewModel: {
                    if (mViewModel != null) {
                        viewModelNotNull = true;
                        break checkViewModel;
                    }
                    viewModelNotNull = false;
                    break checkViewModel;
                }
                if (viewModelNotNull) {
                    // The field is re-read on every change, so a model whose address field is null
                    // drops the text without error.
                    final ObservableField<String> address = mViewModel.address;
                    boolean fieldNotNull = false;
                    checkField: {
                        if (address != null) {
                            fieldNotNull = true;
                            break checkField;
                        }
                        fieldNotNull = false;
                        break checkField;
                    }
                    if (fieldNotNull) {
                        // Setting the field notifies its observers; because slot 2 is registered
                        // on this same field, onFieldChange marks bit 0x4 and the next pass writes
                        // the text back, where the adapter's setText leaves the box alone when its
                        // content is unchanged, so the round trip ends there.
                        address.set(activityTrainingInstitutionPerfectAuthenticationEtAddressandroidTextString);
                    }
                }
            }
        };
        // Email listener: reads the email box and stores into viewModel.contactEmail, registered
        // as slot 7 (bit 0x80).
        this.activityTrainingInstitutionPerfectAuthenticationEtContactEmailandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String activityTrainingInstitutionPerfectAuthenticationEtContactEmailandroidTextString = TextViewBindingAdapter.getTextString(ActivityTrainingInstitutionAuthBinding.this.activityTrainingInstitutionPerfectAuthenticationEtContactEmail);
                final TrainingInstitutionPerfectAuthenticationViewModel mViewModel = ActivityTrainingInstitutionAuthBinding.this.mViewModel;
                boolean viewModelNotNull = false;
                checkViewModel: {
                    if (mViewModel != null) {
                        viewModelNotNull = true;
                        break checkViewModel;
                    }
                    viewModelNotNull = false;
                    break checkViewModel;
                }
                if (viewModelNotNull) {
                    final ObservableField<String> contactEmail = mViewModel.contactEmail;
                    boolean fieldNotNull = false;
                    checkField: {
                        if (contactEmail != null) {
                            fieldNotNull = true;
                            break checkField;
                        }
                        fieldNotNull = false;
                        break checkField;
                    }
                    if (fieldNotNull) {
                        contactEmail.set(activityTrainingInstitutionPerfectAuthenticationEtContactEmailandroidTextString);
                    }
                }
            }
        };
        // Name listener: stores into viewModel.contactName, slot 8 (bit 0x100).
        this.activityTrainingInstitutionPerfectAuthenticationEtContactNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String activityTrainingInstitutionPerfectAuthenticationEtContactNameandroidTextString = TextViewBindingAdapter.getTextString(ActivityTrainingInstitutionAuthBinding.this.activityTrainingInstitutionPerfectAuthenticationEtContactName);
                final TrainingInstitutionPerfectAuthenticationViewModel mViewModel = ActivityTrainingInstitutionAuthBinding.this.mViewModel;
                boolean viewModelNotNull = false;
                checkViewModel: {
                    if (mViewModel != null) {
                        viewModelNotNull = true;
                        break checkViewModel;
                    }
                    viewModelNotNull = false;
                    break checkViewModel;
                }
                if (viewModelNotNull) {
                    final ObservableField<String> contactName = mViewModel.contactName;
                    boolean fieldNotNull = false;
                    checkField: {
                        if (contactName != null) {
                            fieldNotNull = true;
                            break checkField;
                        }
                        fieldNotNull = false;
                        break checkField;
                    }
                    if (fieldNotNull) {
                        contactName.set(activityTrainingInstitutionPerfectAuthenticationEtContactNameandroidTextString);
                    }
                }
            }
        };
        // Phone listener: stores into viewModel.contactPhone, slot 5 (bit 0x20).
        this.activityTrainingInstitutionPerfectAuthenticationEtContactPhoneandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String activityTrainingInstitutionPerfectAuthenticationEtContactPhoneandroidTextString = TextViewBindingAdapter.getTextString(ActivityTrainingInstitutionAuthBinding.this.activityTrainingInstitutionPerfectAuthenticationEtContactPhone);
                final TrainingInstitutionPerfectAuthenticationViewModel mViewModel = ActivityTrainingInstitutionAuthBinding.this.mViewModel;
                boolean viewModelNotNull = false;
                checkViewModel: {
                    if (mViewModel != null) {
                        viewModelNotNull = true;
                        break checkViewModel;
                    }
                    viewModelNotNull = false;
                    break checkViewModel;
                }
                if (viewModelNotNull) {
                    final ObservableField<String> contactPhone = mViewModel.contactPhone;
                    boolean fieldNotNull = false;
                    checkField: {
                        if (contactPhone != null) {
                            fieldNotNull = true;
                            break checkField;
                        }
                        fieldNotNull = false;
                        break checkField;
                    }
                    if (fieldNotNull) {
                        contactPhone.set(activityTrainingInstitutionPerfectAuthenticationEtContactPhoneandroidTextString);
                    }
                }
            }
        };
        // Discount listener: stores into viewModel.discount, slot 3 (bit 0x8).
        this.activityTrainingInstitutionPerfectAuthenticationEtDiscountandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String activityTrainingInstitutionPerfectAuthenticationEtDiscountandroidTextString = TextViewBindingAdapter.getTextString(ActivityTrainingInstitutionAuthBinding.this.activityTrainingInstitutionPerfectAuthenticationEtDiscount);
                final TrainingInstitutionPerfectAuthenticationViewModel mViewModel = ActivityTrainingInstitutionAuthBinding.this.mViewModel;
                boolean viewModelNotNull = false;
                checkViewModel: {
                    if (mViewModel != null) {
                        viewModelNotNull = true;
                        break checkViewModel;
                    }
                    viewModelNotNull = false;
                    break checkViewModel;
                }
                if (viewModelNotNull) {
                    final ObservableField<String> discount = mViewModel.discount;
                    boolean fieldNotNull = false;
                    checkField: {
                        if (discount != null) {
                            fieldNotNull = true;
                            break checkField;
                        }
                        fieldNotNull = false;
                        break checkField;
                    }
                    if (fieldNotNull) {
                        discount.set(activityTrainingInstitutionPerfectAuthenticationEtDiscountandroidTextString);
                    }
                }
            }
        };
        // Landline listener: stores into viewModel.landlineTelephone, slot 1 (bit 0x2).
        this.activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephoneandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephoneandroidTextString = TextViewBindingAdapter.getTextString(ActivityTrainingInstitutionAuthBinding.this.activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephone);
                final TrainingInstitutionPerfectAuthenticationViewModel mViewModel = ActivityTrainingInstitutionAuthBinding.this.mViewModel;
                boolean viewModelNotNull = false;
                checkViewModel: {
                    if (mViewModel != null) {
                        viewModelNotNull = true;
                        break checkViewModel;
                    }
                    viewModelNotNull = false;
                    break checkViewModel;
                }
                if (viewModelNotNull) {
                    final ObservableField<String> landlineTelephone = mViewModel.landlineTelephone;
                    boolean fieldNotNull = false;
                    checkField: {
                        if (landlineTelephone != null) {
                            fieldNotNull = true;
                            break checkField;
                        }
                        fieldNotNull = false;
                        break checkField;
                    }
                    if (fieldNotNull) {
                        landlineTelephone.set(activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephoneandroidTextString);
                    }
                }
            }
        };
        // Remark listener: note that it stores into contactRemark, the same field executeBindings
        // reads back into this box, slot 4 (bit 0x10).
        this.activityTrainingInstitutionPerfectAuthenticationEtRemarkandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String activityTrainingInstitutionPerfectAuthenticationEtRemarkandroidTextString = TextViewBindingAdapter.getTextString(ActivityTrainingInstitutionAuthBinding.this.activityTrainingInstitutionPerfectAuthenticationEtRemark);
                final TrainingInstitutionPerfectAuthenticationViewModel mViewModel = ActivityTrainingInstitutionAuthBinding.this.mViewModel;
                boolean viewModelNotNull = false;
                checkViewModel: {
                    if (mViewModel != null) {
                        viewModelNotNull = true;
                        break checkViewModel;
                    }
                    viewModelNotNull = false;
                    break checkViewModel;
                }
                if (viewModelNotNull) {
                    final ObservableField<String> contactRemark = mViewModel.contactRemark;
                    boolean fieldNotNull = false;
                    checkField: {
                        if (contactRemark != null) {
                            fieldNotNull = true;
                            break checkField;
                        }
                        fieldNotNull = false;
                        break checkField;
                    }
                    if (fieldNotNull) {
                        contactRemark.set(activityTrainingInstitutionPerfectAuthenticationEtRemarkandroidTextString);
                    }
                }
            }
        };
        // Short name listener: stores into viewModel.shortName, slot 0 (bit 0x1).
        this.activityTrainingInstitutionPerfectAuthenticationEtShortNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String activityTrainingInstitutionPerfectAuthenticationEtShortNameandroidTextString = TextViewBindingAdapter.getTextString(ActivityTrainingInstitutionAuthBinding.this.activityTrainingInstitutionPerfectAuthenticationEtShortName);
                final TrainingInstitutionPerfectAuthenticationViewModel mViewModel = ActivityTrainingInstitutionAuthBinding.this.mViewModel;
                boolean viewModelNotNull = false;
                checkViewModel: {
                    if (mViewModel != null) {
                        viewModelNotNull = true;
                        break checkViewModel;
                    }
                    viewModelNotNull = false;
                    break checkViewModel;
                }
                if (viewModelNotNull) {
                    final ObservableField<String> shortName = mViewModel.shortName;
                    boolean fieldNotNull = false;
                    checkField: {
                        if (shortName != null) {
                            fieldNotNull = true;
                            break checkField;
                        }
                        fieldNotNull = false;
                        break checkField;
                    }
                    if (fieldNotNull) {
                        shortName.set(activityTrainingInstitutionPerfectAuthenticationEtShortNameandroidTextString);
                    }
                }
            }
        };
        // Tuition listener: stores into viewModel.tuition, slot 6 (bit 0x40).
        this.activityTrainingInstitutionPerfectAuthenticationEtTuitionandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String activityTrainingInstitutionPerfectAuthenticationEtTuitionandroidTextString = TextViewBindingAdapter.getTextString(ActivityTrainingInstitutionAuthBinding.this.activityTrainingInstitutionPerfectAuthenticationEtTuition);
                final TrainingInstitutionPerfectAuthenticationViewModel mViewModel = ActivityTrainingInstitutionAuthBinding.this.mViewModel;
                boolean viewModelNotNull = false;
                checkViewModel: {
                    if (mViewModel != null) {
                        viewModelNotNull = true;
                        break checkViewModel;
                    }
                    viewModelNotNull = false;
                    break checkViewModel;
                }
                if (viewModelNotNull) {
                    final ObservableField<String> tuition = mViewModel.tuition;
                    boolean fieldNotNull = false;
                    checkField: {
                        if (tuition != null) {
                            fieldNotNull = true;
                            break checkField;
                        }
                        fieldNotNull = false;
                        break checkField;
                    }
                    if (fieldNotNull) {
                        tuition.set(activityTrainingInstitutionPerfectAuthenticationEtTuitionandroidTextString);
                    }
                }
            }
        };
        // This all-bits value does not survive: invalidateAll at the end of the constructor
        // assigns 1024 outright instead of OR-ing, so the first pass runs with only the
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        // Walks the root's view tree once and fills a 25-slot array; tagged views land in slots 0
        // to 13 and views listed in sViewsWithIds land in slots 14 to 24.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 25, ActivityTrainingInstitutionAuthBinding.sIncludes, ActivityTrainingInstitutionAuthBinding.sViewsWithIds);
        this.activityTrainingInstitutionPerfectAuthenticationEtAddress = (EditText)mapBindings[5];
        // Clearing the tag after mapping frees the view's tag for other uses; each view that was
        // found by its tag gets the same treatment below.
        this.activityTrainingInstitutionPerfectAuthenticationEtAddress.setTag((Object)null);
        this.activityTrainingInstitutionPerfectAuthenticationEtContactEmail = (EditText)mapBindings[10];
        this.activityTrainingInstitutionPerfectAuthenticationEtContactEmail.setTag((Object)null);
        this.activityTrainingInstitutionPerfectAuthenticationEtContactName = (EditText)mapBindings[8];
        this.activityTrainingInstitutionPerfectAuthenticationEtContactName.setTag((Object)null);
        this.activityTrainingInstitutionPerfectAuthenticationEtContactPhone = (EditText)mapBindings[9];
        this.activityTrainingInstitutionPerfectAuthenticationEtContactPhone.setTag((Object)null);
        this.activityTrainingInstitutionPerfectAuthenticationEtDiscount = (EditText)mapBindings[7];
        this.activityTrainingInstitutionPerfectAuthenticationEtDiscount.setTag((Object)null);
        this.activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephone = (EditText)mapBindings[4];
        this.activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephone.setTag((Object)null);
        this.activityTrainingInstitutionPerfectAuthenticationEtRemark = (EditText)mapBindings[11];
        this.activityTrainingInstitutionPerfectAuthenticationEtRemark.setTag((Object)null);
        this.activityTrainingInstitutionPerfectAuthenticationEtShortName = (EditText)mapBindings[3];
        this.activityTrainingInstitutionPerfectAuthenticationEtShortName.setTag((Object)null);
        this.activityTrainingInstitutionPerfectAuthenticationEtTuition = (EditText)mapBindings[6];
        this.activityTrainingInstitutionPerfectAuthenticationEtTuition.setTag((Object)null);
        // Views found by id keep their tags, so no setTag call follows these assignments.
        this.activityTrainingInstitutionPerfectAuthenticationIvBusinessLicence = (ImageView)mapBindings[24];
        this.activityTrainingInstitutionPerfectAuthenticationIvLogo = (ImageView)mapBindings[18];
        this.activityTrainingInstitutionPerfectAuthenticationLinearBusinessLicence = (LinearLayout)mapBindings[23];
        this.activityTrainingInstitutionPerfectAuthenticationLinearLogo = (LinearLayout)mapBindings[17];
        this.activityTrainingInstitutionPerfectAuthenticationLinearProvince = (LinearLayout)mapBindings[19];
        this.activityTrainingInstitutionPerfectAuthenticationLinearReject = (LinearLayout)mapBindings[14];
        this.activityTrainingInstitutionPerfectAuthenticationLinearType = (LinearLayout)mapBindings[21];
        this.activityTrainingInstitutionPerfectAuthenticationLinearWait = (LinearLayout)mapBindings[16];
        this.activityTrainingInstitutionPerfectAuthenticationRtvSubmit = (RoundTextView)mapBindings[13];
        this.activityTrainingInstitutionPerfectAuthenticationRtvSubmit.setTag((Object)null);
        this.activityTrainingInstitutionPerfectAuthenticationTvProvince = (TextView)mapBindings[20];
        this.activityTrainingInstitutionPerfectAuthenticationTvReject = (TextView)mapBindings[15];
        this.activityTrainingInstitutionPerfectAuthenticationTvType = (TextView)mapBindings[22];
        this.itemPublicationNoticeTvTip = (TextView)mapBindings[12];
        this.itemPublicationNoticeTvTip.setTag((Object)null);
        (this.mboundView0 = (LinearLayout)mapBindings[0]).setTag((Object)null);
        (this.mboundView1 = (ImageView)mapBindings[1]).setTag((Object)null);
        (this.mboundView2 = (LinearLayout)mapBindings[2]).setTag((Object)null);
        // Stores this binding on the root view so the data binding utilities can later return it
        // for that view.
        this.setRootTag(root);
        // Schedules the first executeBindings pass, which fills every box and attaches the text
        // watchers.
        this.invalidateAll();
    }

    /**
     * Replaces the dirty bits with only the full-rebind bit 0x400; since every mask tested in
     * executeBindings includes 0x400, the next pass recomputes every value and re-attaches the
     * watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024L;
        }
        // The rebind request is made outside the lock, so only the flag write is serialized.
        this.requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a pass has been requested but has not yet consumed
     * the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 1 is accepted, for the view model; any other id returns false so the caller
     * knows the variable does not belong to this layout, and a value of the wrong type fails at
     * the cast.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setViewModel((TrainingInstitutionPerfectAuthenticationViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Passing a new model sets bit 0x200, which makes the next pass re-read and re-register all
     * nine fields and re-fetch the three commands; it does not set 0x400, so the text watchers
     * stay as they are. Passing null unregisters every slot and clears the boxes.
     */
    public void setViewModel(@Nullable final TrainingInstitutionPerfectAuthenticationViewModel mViewModel) {
        // The reference is assigned before the lock is taken, so a pass already running may still
        // see the previous model; the bit set below guarantees a later pass with the new one.
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        // Tells anyone observing this binding that variable id 1 changed.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public TrainingInstitutionPerfectAuthenticationViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Called by the base class when an observed field fires, with the slot number it was
     * registered under; a true result makes the base class request a rebind. Example: typing in
     * the tuition box sets tuition, slot 6 fires, onChangeViewModelTuition gets fieldId 0 and sets
     * bit 0x40.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        final boolean unhandled = false;
        boolean changed = false;
        switch (localFieldId) {
            // An unknown slot is reported as unhandled, so no rebind is requested for it.
            default: {
                changed = unhandled;
                break;
            }
            case 0: {
                changed = this.onChangeViewModelShortName((ObservableField<String>)object, fieldId);
                break;
            }
            case 1: {
                changed = this.onChangeViewModelLandlineTelephone((ObservableField<String>)object, fieldId);
                break;
            }
            case 2: {
                changed = this.onChangeViewModelAddress((ObservableField<String>)object, fieldId);
                break;
            }
            case 3: {
                changed = this.onChangeViewModelDiscount((ObservableField<String>)object, fieldId);
                break;
            }
            case 4: {
                changed = this.onChangeViewModelContactRemark((ObservableField<String>)object, fieldId);
                break;
            }
            case 5: {
                changed = this.onChangeViewModelContactPhone((ObservableField<String>)object, fieldId);
                break;
            }
            case 6: {
                changed = this.onChangeViewModelTuition((ObservableField<String>)object, fieldId);
                break;
            }
            case 7: {
                changed = this.onChangeViewModelContactEmail((ObservableField<String>)object, fieldId);
                break;
            }
            case 8: {
                changed = this.onChangeViewModelContactName((ObservableField<String>)object, fieldId);
                break;
            }
        }
        return changed;
    }

    /**
     * Field id 0 is what an ObservableField reports when its whole value is set; any other id is
     * ignored and returns false so no rebind follows. A matching change sets bit 0x1, for slot 0.
     */
    private boolean onChangeViewModelShortName(final ObservableField<String> observableField, final int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        }
        else {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
        }
        return changed;
    }

    /**
     * Same rule for slot 1, setting bit 0x2.
     */
    private boolean onChangeViewModelLandlineTelephone(final ObservableField<String> observableField, final int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        }
        else {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
        }
        return changed;
    }

    /**
     * Same rule for slot 2, setting bit 0x4.
     */
    private boolean onChangeViewModelAddress(final ObservableField<String> observableField, final int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        }
        else {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
        }
        return changed;
    }

    /**
     * Same rule for slot 3, setting bit 0x8.
     */
    private boolean onChangeViewModelDiscount(final ObservableField<String> observableField, final int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        }
        else {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
        }
        return changed;
    }

    /**
     * Same rule for slot 4, setting bit 0x10.
     */
    private boolean onChangeViewModelContactRemark(final ObservableField<String> observableField, final int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        }
        else {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
        }
        return changed;
    }

    /**
     * Same rule for slot 5, setting bit 0x20.
     */
    private boolean onChangeViewModelContactPhone(final ObservableField<String> observableField, final int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        }
        else {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
        }
        return changed;
    }

    /**
     * Same rule for slot 6, setting bit 0x40.
     */
    private boolean onChangeViewModelTuition(final ObservableField<String> observableField, final int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        }
        else {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
        }
        return changed;
    }

    /**
     * Same rule for slot 7, setting bit 0x80.
     */
    private boolean onChangeViewModelContactEmail(final ObservableField<String> observableField, final int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        }
        else {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
        }
        return changed;
    }

    /**
     * Same rule for slot 8, setting bit 0x100.
     */
    private boolean onChangeViewModelContactName(final ObservableField<String> observableField, final int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        }
        else {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
        }
        return changed;
    }

    /**
     * Reads from the view model only what the dirty bits call for, then writes the results into
     * the views in a second phase; it runs on the base class's schedule, not directly from the
     * setters.
     */
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        // The bits are copied and cleared under the lock, so a change arriving during the pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Every local starts as null, so with no view model each bound box receives null text and
        // each click binding receives a null command.
        String contactEmailText = null;
        String landlineTelephoneText = null;
        ObservableField<String> shortName = null;
        BindingCommand submitSchoolAuthentication = null;
        ObservableField<String> landlineTelephone = null;
        String addressText = null;
        ObservableField<String> address = null;
        ObservableField<String> discount = null;
        String shortNameText = null;
        ObservableField<String> contactRemark = null;
        ObservableField<String> contactPhone = null;
        ObservableField<String> tuition = null;
        String discountText = null;
        BindingCommand backOnClickCommand = null;
        BindingCommand lookProtocolOnClickCommand = null;
        ObservableField<String> contactEmail = null;
        ObservableField<String> contactName = null;
        String contactRemarkText = null;
        String tuitionText = null;
        String contactPhoneText = null;
        // The view model is copied once so that all reads in this pass use the same object even if
        // setViewModel runs meanwhile.
        final TrainingInstitutionPerfectAuthenticationViewModel mViewModel = this.mViewModel;
        String contactNameText = null;
        // 0x7FF covers all eleven bits, so this block is skipped only when nothing is dirty.
        if ((0x7FFL & mDirtyFlags) != 0x0L) {
            // 0x601 is bit 0 (shortName, 1) plus bit 9 (new model, 512) plus bit 10 (full rebind,
            // 1024), which is 1537; the short name is re-read for any of those three reasons. Each
            // later mask pairs one field bit with 0x600 the same way.
            if ((0x601L & mDirtyFlags) != 0x0L) {
                if (mViewModel != null) {
                    shortName = mViewModel.shortName;
                }
                // Registration runs even when the field is null, so switching models stops
                // observing the old field and slot 0 always tracks the current one.
                this.updateRegistration(0, shortName);
                if (shortName != null) {
                    shortNameText = shortName.get();
                }
            }
            // The commands are plain fields, not observed, so they are re-read only when the model
            // is replaced or everything is rebound; reassigning them inside an existing model does
            // not reach the views.
            if ((0x600L & mDirtyFlags) != 0x0L && mViewModel != null) {
                submitSchoolAuthentication = mViewModel.submitSchoolAuthentication;
                backOnClickCommand = mViewModel.backOnClickCommand;
                lookProtocolOnClickCommand = mViewModel.lookProtocolOnClickCommand;
            }
            if ((0x602L & mDirtyFlags) != 0x0L) {
                if (mViewModel != null) {
                    landlineTelephone = mViewModel.landlineTelephone;
                }
                // Same pattern for slot 1, which onFieldChange routes to the landline handler.
                this.updateRegistration(1, landlineTelephone);
                if (landlineTelephone != null) {
                    landlineTelephoneText = landlineTelephone.get();
                }
            }
            if ((0x604L & mDirtyFlags) != 0x0L) {
                if (mViewModel != null) {
                    address = mViewModel.address;
                }
                // Slot 2 must stay in step with case 2 in onFieldChange and with the address
                // listener's field.
                this.updateRegistration(2, address);
                if (address != null) {
                    addressText = address.get();
                }
            }
            if ((0x608L & mDirtyFlags) != 0x0L) {
                if (mViewModel != null) {
                    discount = mViewModel.discount;
                }
                this.updateRegistration(3, discount);
                if (discount != null) {
                    discountText = discount.get();
                }
            }
            if ((0x610L & mDirtyFlags) != 0x0L) {
                if (mViewModel != null) {
                    contactRemark = mViewModel.contactRemark;
                }
                this.updateRegistration(4, contactRemark);
                if (contactRemark != null) {
                    contactRemarkText = contactRemark.get();
                }
            }
            if ((0x620L & mDirtyFlags) != 0x0L) {
                if (mViewModel != null) {
                    contactPhone = mViewModel.contactPhone;
                }
                this.updateRegistration(5, contactPhone);
                if (contactPhone != null) {
                    contactPhoneText = contactPhone.get();
                }
            }
            if ((0x640L & mDirtyFlags) != 0x0L) {
                if (mViewModel != null) {
                    tuition = mViewModel.tuition;
                }
                // Slot 6 ties this registration to the tuition handler.
                this.updateRegistration(6, tuition);
                if (tuition != null) {
                    tuitionText = tuition.get();
                }
            }
            if ((0x680L & mDirtyFlags) != 0x0L) {
                if (mViewModel != null) {
                    contactEmail = mViewModel.contactEmail;
                }
                this.updateRegistration(7, contactEmail);
                if (contactEmail != null) {
                    contactEmailText = contactEmail.get();
                }
            }
            if ((0x700L & mDirtyFlags) != 0x0L) {
                if (mViewModel != null) {
                    contactName = mViewModel.contactName;
                }
                // Slot 8, the last of the nine reserved in the constructor.
                this.updateRegistration(8, contactName);
                if (contactName != null) {
                    contactNameText = contactName.get();
                }
            }
        }
        // Written only when the address bit, the model bit or the full bit is set; a null value
        // leaves the box empty.
        if ((0x604L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityTrainingInstitutionPerfectAuthenticationEtAddress, addressText);
        }
        // Watchers are attached only on a full pass: the listeners read mViewModel when they fire,
        // so a new model does not need new watchers, and re-attaching them on every field change
        // would be wasted work.
        if ((0x400L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.activityTrainingInstitutionPerfectAuthenticationEtAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.activityTrainingInstitutionPerfectAuthenticationEtAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityTrainingInstitutionPerfectAuthenticationEtContactEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.activityTrainingInstitutionPerfectAuthenticationEtContactEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityTrainingInstitutionPerfectAuthenticationEtContactName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.activityTrainingInstitutionPerfectAuthenticationEtContactNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityTrainingInstitutionPerfectAuthenticationEtContactPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.activityTrainingInstitutionPerfectAuthenticationEtContactPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityTrainingInstitutionPerfectAuthenticationEtDiscount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.activityTrainingInstitutionPerfectAuthenticationEtDiscountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityTrainingInstitutionPerfectAuthenticationEtRemark, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.activityTrainingInstitutionPerfectAuthenticationEtRemarkandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityTrainingInstitutionPerfectAuthenticationEtShortName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.activityTrainingInstitutionPerfectAuthenticationEtShortNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityTrainingInstitutionPerfectAuthenticationEtTuition, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.activityTrainingInstitutionPerfectAuthenticationEtTuitionandroidTextAttrChanged);
        }
        // Each remaining box is written under the same mask that read its value above; a mismatch
        // would push a value that was never read, which is null.
        if ((0x680L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityTrainingInstitutionPerfectAuthenticationEtContactEmail, contactEmailText);
        }
        if ((0x700L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityTrainingInstitutionPerfectAuthenticationEtContactName, contactNameText);
        }
        if ((0x620L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityTrainingInstitutionPerfectAuthenticationEtContactPhone, contactPhoneText);
        }
        if ((0x608L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityTrainingInstitutionPerfectAuthenticationEtDiscount, discountText);
        }
        if ((0x602L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityTrainingInstitutionPerfectAuthenticationEtLandlineTelephone, landlineTelephoneText);
        }
        if ((0x610L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityTrainingInstitutionPerfectAuthenticationEtRemark, contactRemarkText);
        }
        if ((0x601L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityTrainingInstitutionPerfectAuthenticationEtShortName, shortNameText);
        }
        if ((0x640L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.activityTrainingInstitutionPerfectAuthenticationEtTuition, tuitionText);
        }
        // The three click bindings are refreshed together whenever the commands were re-read; the
        // third argument is passed as false for each.
        if ((0x600L & mDirtyFlags) != 0x0L) {
            ViewAdapter.onClickCommand((View)this.activityTrainingInstitutionPerfectAuthenticationRtvSubmit, submitSchoolAuthentication, false);
            ViewAdapter.onClickCommand((View)this.itemPublicationNoticeTvTip, lookProtocolOnClickCommand, false);
            ViewAdapter.onClickCommand((View)this.mboundView1, backOnClickCommand, false);
        }
    }

    /**
     * Uses the default binding component and forwards to the four-argument overload.
     */
    @NonNull
    public static ActivityTrainingInstitutionAuthBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into the given parent, attaching it only when
     * attachToRoot is true, and returns this binding type.
     */
    @NonNull
    public static ActivityTrainingInstitutionAuthBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return (ActivityTrainingInstitutionAuthBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_training_institution_auth, viewGroup, attachToRoot, dataBindingComponent);
    }

    /**
     * Uses the default binding component and forwards to the two-argument overload.
     */
    @NonNull
    public static ActivityTrainingInstitutionAuthBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent layout params are applied to the root, then goes
     * through bind for the tag check.
     */
    @NonNull
    public static ActivityTrainingInstitutionAuthBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_training_institution_auth, (ViewGroup)null, false), dataBindingComponent);
    }

    /**
     * Uses the default binding component and forwards to the two-argument bind.
     */
    @NonNull
    public static ActivityTrainingInstitutionAuthBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root's tag must equal this layout's tag string; a view from any other layout, or one
     * whose tag was already cleared, throws a RuntimeException naming the tag that was found.
     */
    @NonNull
    public static ActivityTrainingInstitutionAuthBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if (!"layout/activity_training_institution_auth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, which maps the views again and schedules its own full
        // pass.
        return new ActivityTrainingInstitutionAuthBinding(dataBindingComponent, view);
    }
}

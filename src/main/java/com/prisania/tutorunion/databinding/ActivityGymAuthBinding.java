/*
 * Ties the gym-authentication screen's views to a GymAuthViewModel in both directions. Seven
 * ObservableField<String> values on the view model are pushed into seven EditTexts, and an
 * InverseBindingListener on each EditText writes typed text back into the same field, so both
 * sides hold the same string. invalidateAll, setViewModel and the per-field change handlers record
 * what changed as bits in mDirtyFlags. executeBindings later snapshots and clears those bits and
 * refreshes only the views whose bits are set. Three click commands from the view model go to the
 * submit button, a back image and a protocol row, and instances come only from the static inflate
 * and bind factories.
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
import com.prisania.tutorunion.ui.vm.GymAuthViewModel;
import com.flyco.roundview.RoundTextView;

public class ActivityGymAuthBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its slot in the bindings array. Slots 12 to 27 are views found by
     * id only, while slots 0 to 11 hold the views that carry binding expressions, which
     * mapBindings finds by their tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_gym_auth_linear_reject, 12);
        sViewsWithIds.put(R.id.activity_gym_auth_tv_reject, 13);
        sViewsWithIds.put(R.id.activity_gym_auth_linear_wait, 14);
        sViewsWithIds.put(R.id.activity_gym_auth_linear_logo, 15);
        sViewsWithIds.put(R.id.activity_gym_auth_iv_logo, 16);
        sViewsWithIds.put(R.id.activity_gym_auth_linear_province, 17);
        sViewsWithIds.put(R.id.activity_gym_auth_tv_province, 18);
        sViewsWithIds.put(R.id.activity_gym_auth_linear_nature, 19);
        sViewsWithIds.put(R.id.activity_gym_auth_tv_nature, 20);
        sViewsWithIds.put(R.id.activity_gym_auth_linear_type, 21);
        sViewsWithIds.put(R.id.activity_gym_auth_tv_type, 22);
        sViewsWithIds.put(R.id.activity_gym_auth_linear_times, 23);
        sViewsWithIds.put(R.id.activity_gym_auth_tv_times, 24);
        sViewsWithIds.put(R.id.activity_gym_auth_linear_business_licence, 25);
        sViewsWithIds.put(R.id.activity_gym_auth_iv_business_licence, 26);
        sViewsWithIds.put(R.id.item_publication_notice_tv_tip, 27);
    }
    /**
     * Public view references let the activity reach widgets directly; these seven EditTexts also
     * take part in two-way text binding.
     */
    @NonNull
    public final EditText activityGymAuthEtAddress;
    @NonNull
    public final EditText activityGymAuthEtContactEmail;
    @NonNull
    public final EditText activityGymAuthEtContactName;
    @NonNull
    public final EditText activityGymAuthEtContactPhone;
    @NonNull
    public final EditText activityGymAuthEtLandlineTelephone;
    @NonNull
    public final EditText activityGymAuthEtRemark;
    @NonNull
    public final EditText activityGymAuthEtShortName;
    /**
     * The images, rows and text views from here on sit in slots 12 to 27 and are only exposed;
     * executeBindings writes nothing to them.
     */
    @NonNull
    public final ImageView activityGymAuthIvBusinessLicence;
    @NonNull
    public final ImageView activityGymAuthIvLogo;
    @NonNull
    public final LinearLayout activityGymAuthLinearBusinessLicence;
    @NonNull
    public final LinearLayout activityGymAuthLinearLogo;
    @NonNull
    public final LinearLayout activityGymAuthLinearNature;
    @NonNull
    public final LinearLayout activityGymAuthLinearProvince;
    @NonNull
    public final LinearLayout activityGymAuthLinearReject;
    @NonNull
    public final LinearLayout activityGymAuthLinearTimes;
    @NonNull
    public final LinearLayout activityGymAuthLinearType;
    @NonNull
    public final LinearLayout activityGymAuthLinearWait;
    /**
     * Slot 11; executeBindings attaches the view model's submit command to it.
     */
    @NonNull
    public final RoundTextView activityGymAuthRtvSubmit;
    @NonNull
    public final TextView activityGymAuthTvNature;
    @NonNull
    public final TextView activityGymAuthTvProvince;
    @NonNull
    public final TextView activityGymAuthTvReject;
    @NonNull
    public final TextView activityGymAuthTvTimes;
    @NonNull
    public final TextView activityGymAuthTvType;
    @NonNull
    public final TextView itemPublicationNoticeTvTip;
    /**
     * Private references to views that have binding expressions but no id: slot 0 is the layout
     * root, slot 1 takes the back command and slot 10 the protocol command.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * May be null; then every value read in executeBindings stays null, and null is what gets
     * passed to each text and command.
     */
    @Nullable
    private GymAuthViewModel mViewModel;
    /**
     * One bit per source of change: 0x1 shortName, 0x2 landlineTelephone, 0x4 address, 0x8
     * contactRemark, 0x10 contactPhone, 0x20 contactEmail, 0x40 contactName, 0x80 the view model
     * itself, 0x100 a full refresh. The -1 start value is replaced by 0x100 when the constructor
     * calls invalidateAll. Reads and writes of this field happen under the instance lock.
     */
    private long mDirtyFlags = -1L;
    /**
     * Resolves all 28 view slots in one pass over root, assigns them by slot, and ends with
     * invalidateAll so the first executeBindings pass fills every view and attaches the text
     * watchers.
     */
    public ActivityGymAuthBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of observable slots, matching local field ids 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.activityGymAuthEtAddress = (EditText) bindings[5];
        // Clears the tag mapBindings used to find this view, leaving the tag free for the app.
        this.activityGymAuthEtAddress.setTag(null);
        this.activityGymAuthEtContactEmail = (EditText) bindings[8];
        this.activityGymAuthEtContactEmail.setTag(null);
        this.activityGymAuthEtContactName = (EditText) bindings[6];
        this.activityGymAuthEtContactName.setTag(null);
        this.activityGymAuthEtContactPhone = (EditText) bindings[7];
        this.activityGymAuthEtContactPhone.setTag(null);
        this.activityGymAuthEtLandlineTelephone = (EditText) bindings[4];
        this.activityGymAuthEtLandlineTelephone.setTag(null);
        this.activityGymAuthEtRemark = (EditText) bindings[9];
        this.activityGymAuthEtRemark.setTag(null);
        this.activityGymAuthEtShortName = (EditText) bindings[3];
        this.activityGymAuthEtShortName.setTag(null);
        this.activityGymAuthIvBusinessLicence = (ImageView) bindings[26];
        this.activityGymAuthIvLogo = (ImageView) bindings[16];
        this.activityGymAuthLinearBusinessLicence = (LinearLayout) bindings[25];
        this.activityGymAuthLinearLogo = (LinearLayout) bindings[15];
        this.activityGymAuthLinearNature = (LinearLayout) bindings[19];
        this.activityGymAuthLinearProvince = (LinearLayout) bindings[17];
        this.activityGymAuthLinearReject = (LinearLayout) bindings[12];
        this.activityGymAuthLinearTimes = (LinearLayout) bindings[23];
        this.activityGymAuthLinearType = (LinearLayout) bindings[21];
        this.activityGymAuthLinearWait = (LinearLayout) bindings[14];
        this.activityGymAuthRtvSubmit = (RoundTextView) bindings[11];
        this.activityGymAuthRtvSubmit.setTag(null);
        this.activityGymAuthTvNature = (TextView) bindings[20];
        this.activityGymAuthTvProvince = (TextView) bindings[18];
        this.activityGymAuthTvReject = (TextView) bindings[13];
        this.activityGymAuthTvTimes = (TextView) bindings[24];
        this.activityGymAuthTvType = (TextView) bindings[22];
        this.itemPublicationNoticeTvTip = (TextView) bindings[27];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the view can later be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x100 alone is enough because every mask tested in
                // executeBindings includes it, so one pass refreshes all bound views and
                // reattaches the watchers.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the lone 0x100 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((GymAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and sets bit 0x80, which every mask for view-model reads includes,
     * so the next pass re-reads every field and command from it. notifyPropertyChanged(1) tells
     * listeners of this binding that the viewModel property changed, and requestRebind queues the
     * pass.
     */
    public void setViewModel(@Nullable GymAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public GymAuthViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index executeBindings passed to updateRegistration for that field,
        // from 0 for shortName to 6 for contactName. Returning true asks the base class to
        // schedule a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShortName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLandlineTelephone((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelContactRemark((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelContactPhone((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelContactEmail((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelContactName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value notification an ObservableField sends from set, and only it
     * sets bit 0x1. Other ids leave the flags alone and return false, so no rebind follows.
     */
    private boolean onChangeViewModelShortName(ObservableField<String> ViewModelShortName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the shortName handler, using bit 0x2.
     */
    private boolean onChangeViewModelLandlineTelephone(ObservableField<String> ViewModelLandlineTelephone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x4.
     */
    private boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x8 for the remark field.
     */
    private boolean onChangeViewModelContactRemark(ObservableField<String> ViewModelContactRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x10.
     */
    private boolean onChangeViewModelContactPhone(ObservableField<String> ViewModelContactPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x20.
     */
    private boolean onChangeViewModelContactEmail(ObservableField<String> ViewModelContactEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x40.
     */
    private boolean onChangeViewModelContactName(ObservableField<String> ViewModelContactName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelShortName = null;
        String viewModelShortNameGet = null;
        ObservableField<String> viewModelLandlineTelephone = null;
        String viewModelLandlineTelephoneGet = null;
        ObservableField<String> viewModelContactPhone = null;
        String viewModelContactPhoneGet = null;
        // Read once into a local so the whole pass works against one view model even if
        // setViewModel runs meanwhile.
        GymAuthViewModel viewModel = mViewModel;
        ObservableField<String> viewModelAddress = null;
        String viewModelAddressGet = null;
        ObservableField<String> viewModelContactEmail = null;
        String viewModelContactEmailGet = null;
        String viewModelContactNameGet = null;
        ObservableField<String> viewModelContactName = null;
        BindingCommand viewModelBackOnClickCommand = null;
        BindingCommand viewModelLookProtocolOnClickCommand = null;
        String viewModelContactRemarkGet = null;
        BindingCommand viewModelSubmitGymAuthentication = null;
        ObservableField<String> viewModelContactRemark = null;

        // 0x1ff covers all nine bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 means full refresh, view model swap or shortName change. Example: setViewModel
            // alone leaves dirtyFlags at 0x80, and 0x80 & 0x181 = 0x80, so this block runs and
            // re-reads shortName from the new model.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shortName
                    viewModelShortName = viewModel.shortName;
                }
                // Moves this binding's listener for slot 0 onto the current ObservableField and
                // drops it from the old one; passing null only removes it. Without this, changes
                // to a replaced field object would go unnoticed.
                updateRegistration(0, viewModelShortName);

                if (viewModelShortName != null) {
                    // read viewModel.shortName.get()
                    viewModelShortNameGet = viewModelShortName.get();
                }
            }
            // Same pattern for landlineTelephone with bit 0x2; each following block pairs its own
            // field bit with 0x180.
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.landlineTelephone
                    viewModelLandlineTelephone = viewModel.landlineTelephone;
                }
                updateRegistration(1, viewModelLandlineTelephone);

                if (viewModelLandlineTelephone != null) {
                    // read viewModel.landlineTelephone.get()
                    viewModelLandlineTelephoneGet = viewModelLandlineTelephone.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.address;
                }
                updateRegistration(2, viewModelAddress);

                if (viewModelAddress != null) {
                    // read viewModel.address.get()
                    viewModelAddressGet = viewModelAddress.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contactRemark
                    viewModelContactRemark = viewModel.contactRemark;
                }
                updateRegistration(3, viewModelContactRemark);

                if (viewModelContactRemark != null) {
                    // read viewModel.contactRemark.get()
                    viewModelContactRemarkGet = viewModelContactRemark.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contactPhone
                    viewModelContactPhone = viewModel.contactPhone;
                }
                updateRegistration(4, viewModelContactPhone);

                if (viewModelContactPhone != null) {
                    // read viewModel.contactPhone.get()
                    viewModelContactPhoneGet = viewModelContactPhone.get();
                }
            }
            // The commands are plain fields, not observables, so they are re-read only on a full
            // refresh or a view model swap and nothing is registered for them.
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.lookProtocolOnClickCommand
                    viewModelLookProtocolOnClickCommand = viewModel.lookProtocolOnClickCommand;
                    // read viewModel.submitGymAuthentication
                    viewModelSubmitGymAuthentication = viewModel.submitGymAuthentication;
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contactEmail
                    viewModelContactEmail = viewModel.contactEmail;
                }
                updateRegistration(5, viewModelContactEmail);

                if (viewModelContactEmail != null) {
                    // read viewModel.contactEmail.get()
                    viewModelContactEmailGet = viewModelContactEmail.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contactName
                    viewModelContactName = viewModel.contactName;
                }
                updateRegistration(6, viewModelContactName);

                if (viewModelContactName != null) {
                    // read viewModel.contactName.get()
                    viewModelContactNameGet = viewModelContactName.get();
                }
            }
        }
        // View writes come after all reads and use the same masks, so a view changes only when its
        // value was re-read in this pass. Example: typing in the address box sets only bit 0x4;
        // 0x4 & 0x184 is non-zero while 0x4 & 0x181 and 0x4 & 0x100 are zero, so only the address
        // box is rewritten.
        if ((dirtyFlags & 0x184L) != 0) {
            // TextViewBindingAdapter.setText leaves the EditText untouched when its text already
            // matches, which keeps the view-to-model-to-view round trip from looping.
            TextViewBindingAdapter.setText(this.activityGymAuthEtAddress, viewModelAddressGet);
        }
        // Watchers are attached only on a full refresh, not on a view model swap. Each listener
        // reads mViewModel when it fires, so it follows a new view model without being reattached.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.activityGymAuthEtAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymAuthEtAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymAuthEtContactEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymAuthEtContactEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymAuthEtContactName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymAuthEtContactNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymAuthEtContactPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymAuthEtContactPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymAuthEtLandlineTelephone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymAuthEtLandlineTelephoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymAuthEtRemark, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymAuthEtRemarkandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityGymAuthEtShortName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityGymAuthEtShortNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.activityGymAuthEtContactEmail, viewModelContactEmailGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.activityGymAuthEtContactName, viewModelContactNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.activityGymAuthEtContactPhone, viewModelContactPhoneGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.activityGymAuthEtLandlineTelephone, viewModelLandlineTelephoneGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.activityGymAuthEtRemark, viewModelContactRemarkGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.activityGymAuthEtShortName, viewModelShortNameGet);
        }
        // The submit, back (slot 1) and protocol (slot 10) commands are replaced together on a
        // full refresh or view model swap.
        if ((dirtyFlags & 0x180L) != 0) {
            ViewAdapter.onClickCommand(this.activityGymAuthRtvSubmit, viewModelSubmitGymAuthentication, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView10, viewModelLookProtocolOnClickCommand, false);
        }
    }
    @NonNull
    public static ActivityGymAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding built for it.
        return DataBindingUtil.<ActivityGymAuthBinding>inflate(inflater, R.layout.activity_gym_auth, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGymAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent's layout params apply, then goes through bind for
        // the root tag check.
        return bind(inflater.inflate(R.layout.activity_gym_auth, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGymAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymAuthBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_gym_auth_0 that marks this layout. Any other
        // view, or one with no tag, fails with a RuntimeException naming the tag found.
        if (!"layout/activity_gym_auth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGymAuthBinding(bindingComponent, view);
    }
    /**
     * Copies the address EditText's text into viewModel.address on each text change. If the view
     * model or its address field is null at that moment, the typed text is dropped. The set fires
     * the field's notification, which comes back as bit 0x4 and a rebind whose setText finds the
     * text unchanged.
     */
    private InverseBindingListener activityGymAuthEtAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Get the value from the view
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymAuthEtAddress);
            // localize variables for thread safety
                GymAuthViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelAddressJavaLangObjectNull = false;
                // Both the null check and the write below use the local copy of mViewModel, so
                // they act on the same object.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ObservableField<String> viewModelAddress = (viewModel).address;
                    viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                    if (viewModelAddressJavaLangObjectNull) {
                        // viewModel.address.set(callbackArg_0)
                        viewModelAddress.set(callbackArg_0);
                    }
                }
        }
    };
    /**
     * Same flow for the contact email box into viewModel.contactEmail, coming back as bit 0x20.
     */
    private InverseBindingListener activityGymAuthEtContactEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Get the value from the view
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymAuthEtContactEmail);
            // localize variables for thread safety
                GymAuthViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelContactEmailJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ObservableField<String> viewModelContactEmail = (viewModel).contactEmail;
                    viewModelContactEmailJavaLangObjectNull = (viewModelContactEmail) != (null);
                    if (viewModelContactEmailJavaLangObjectNull) {
                        // viewModel.contactEmail.set(callbackArg_0)
                        viewModelContactEmail.set(callbackArg_0);
                    }
                }
        }
    };
    /**
     * Same flow for the contact name box into viewModel.contactName, coming back as bit 0x40.
     */
    private InverseBindingListener activityGymAuthEtContactNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Get the value from the view
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymAuthEtContactName);
            // localize variables for thread safety
                GymAuthViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelContactNameJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ObservableField<String> viewModelContactName = (viewModel).contactName;
                    viewModelContactNameJavaLangObjectNull = (viewModelContactName) != (null);
                    if (viewModelContactNameJavaLangObjectNull) {
                        // viewModel.contactName.set(callbackArg_0)
                        viewModelContactName.set(callbackArg_0);
                    }
                }
        }
    };
    /**
     * Same flow for the contact phone box into viewModel.contactPhone, coming back as bit 0x10.
     */
    private InverseBindingListener activityGymAuthEtContactPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Get the value from the view
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymAuthEtContactPhone);
            // localize variables for thread safety
                GymAuthViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelContactPhoneJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ObservableField<String> viewModelContactPhone = (viewModel).contactPhone;
                    viewModelContactPhoneJavaLangObjectNull = (viewModelContactPhone) != (null);
                    if (viewModelContactPhoneJavaLangObjectNull) {
                        // viewModel.contactPhone.set(callbackArg_0)
                        viewModelContactPhone.set(callbackArg_0);
                    }
                }
        }
    };
    /**
     * Same flow for the landline box into viewModel.landlineTelephone, coming back as bit 0x2.
     */
    private InverseBindingListener activityGymAuthEtLandlineTelephoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Get the value from the view
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymAuthEtLandlineTelephone);
            // localize variables for thread safety
                GymAuthViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelLandlineTelephoneJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ObservableField<String> viewModelLandlineTelephone = (viewModel).landlineTelephone;
                    viewModelLandlineTelephoneJavaLangObjectNull = (viewModelLandlineTelephone) != (null);
                    if (viewModelLandlineTelephoneJavaLangObjectNull) {
                        // viewModel.landlineTelephone.set(callbackArg_0)
                        viewModelLandlineTelephone.set(callbackArg_0);
                    }
                }
        }
    };
    /**
     * Same flow for the remark box into viewModel.contactRemark, coming back as bit 0x8.
     */
    private InverseBindingListener activityGymAuthEtRemarkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Get the value from the view
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymAuthEtRemark);
            // localize variables for thread safety
                GymAuthViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelContactRemarkJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ObservableField<String> viewModelContactRemark = (viewModel).contactRemark;
                    viewModelContactRemarkJavaLangObjectNull = (viewModelContactRemark) != (null);
                    if (viewModelContactRemarkJavaLangObjectNull) {
                        // viewModel.contactRemark.set(callbackArg_0)
                        viewModelContactRemark.set(callbackArg_0);
                    }
                }
        }
    };
    /**
     * Same flow for the short name box into viewModel.shortName, coming back as bit 0x1.
     */
    private InverseBindingListener activityGymAuthEtShortNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Get the value from the view
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activityGymAuthEtShortName);
            // localize variables for thread safety
                GymAuthViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelShortNameJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ObservableField<String> viewModelShortName = (viewModel).shortName;
                    viewModelShortNameJavaLangObjectNull = (viewModelShortName) != (null);
                    if (viewModelShortNameJavaLangObjectNull) {
                        // viewModel.shortName.set(callbackArg_0)
                        viewModelShortName.set(callbackArg_0);
                    }
                }
        }
    };
}

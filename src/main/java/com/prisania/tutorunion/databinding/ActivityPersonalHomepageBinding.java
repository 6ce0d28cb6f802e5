/*
 * Binds a profile screen's layout to a PersonalHomepageViewModel: five ObservableField<String>
 * values (address, desc, fansNum, focusNum, nickname) fill TextViews, and two click commands are
 * attached to image views. Each field change sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings then reads the snapshot of those bits and touches only the affected views. Text
 * edits flow back the other way through InverseBindingListeners that write the TextView text into
 * the matching field. Setting a new view model or calling invalidateAll marks every bound view
 * dirty, and the static inflate and bind methods are the entry points that build an instance from
 * a view hierarchy.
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
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.PersonalHomepageViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;

/**
 * Public final fields expose views by id to callers, while the private mboundView fields hold
 * tagged views that only this binding updates.
 */
public class ActivityPersonalHomepageBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 10 to 20 of the bindings array, for views found by id rather
     * than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout activityPersonalHomepageAppBar;
    @NonNull
    public final CircleImageView activityPersonalHomepageCivHead;
    @NonNull
    public final ImageView activityPersonalHomepageIvFocus;
    @NonNull
    public final CircleImageView activityPersonalHomepageIvHead;
    @NonNull
    public final ImageView activityPersonalHomepageIvIdentity;
    @NonNull
    public final ImageView activityPersonalHomepageIvReport;
    @NonNull
    public final ImageView activityPersonalHomepageIvSex;
    @NonNull
    public final ImageView activityPersonalHomepageIvVip;
    @NonNull
    public final LinearLayout activityPersonalHomepageLinearHead;
    @NonNull
    public final LinearLayout activityPersonalHomepageLinearTitle;
    @NonNull
    public final CustomSlidingTabLayout activityPersonalHomepageTab;
    @NonNull
    public final TextView activityPersonalHomepageTvAddress;
    @NonNull
    public final TextView activityPersonalHomepageTvDesc;
    @NonNull
    public final TextView activityPersonalHomepageTvFansNum;
    @NonNull
    public final TextView activityPersonalHomepageTvFocusNum;
    @NonNull
    public final TextView activityPersonalHomepageTvNickname;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Receives the view model's backOnClickCommand as its click handler.
     */
    @NonNull
    private final ImageView mboundView6;
    /**
     * Second TextView bound two-way to the same nickname field as
     * activityPersonalHomepageTvNickname.
     */
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView9;
    /**
     * Two-way path for the address TextView: reads its current text and stores it into
     * viewModel.address. Nothing is written when no view model is set or its address field is
     * null.
     */
    private InverseBindingListener activityPersonalHomepageTvAddressandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean hasAddress;
            String address = TextViewBindingAdapter.getTextString(ActivityPersonalHomepageBinding.this.activityPersonalHomepageTvAddress);
            PersonalHomepageViewModel viewModel = ActivityPersonalHomepageBinding.this.mViewModel;
            boolean hasViewModel = viewModel != null;
            if (hasViewModel) {
                ObservableField<String> observableField = viewModel.address;
                if (observableField == null) {
                    hasAddress = false;
                } else {
                    hasAddress = true;
                }
                if (hasAddress) {
                    observableField.set(address);
                }
            }
        }
    };
    /**
     * Same write-back as the address listener, but from the description TextView into
     * viewModel.desc.
     */
    private InverseBindingListener activityPersonalHomepageTvDescandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean hasDesc;
            String desc = TextViewBindingAdapter.getTextString(ActivityPersonalHomepageBinding.this.activityPersonalHomepageTvDesc);
            PersonalHomepageViewModel viewModel = ActivityPersonalHomepageBinding.this.mViewModel;
            boolean hasViewModel = viewModel != null;
            if (hasViewModel) {
                ObservableField<String> observableField = viewModel.desc;
                if (observableField == null) {
                    hasDesc = false;
                } else {
                    hasDesc = true;
                }
                if (hasDesc) {
                    observableField.set(desc);
                }
            }
        }
    };
    /**
     * Writes the fans-count TextView text back into viewModel.fansNum as a String, with no
     * parsing.
     */
    private InverseBindingListener activityPersonalHomepageTvFansNumandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean hasFansNum;
            String fansNum = TextViewBindingAdapter.getTextString(ActivityPersonalHomepageBinding.this.activityPersonalHomepageTvFansNum);
            PersonalHomepageViewModel viewModel = ActivityPersonalHomepageBinding.this.mViewModel;
            boolean hasViewModel = viewModel != null;
            if (hasViewModel) {
                ObservableField<String> observableField = viewModel.fansNum;
                if (observableField == null) {
                    hasFansNum = false;
                } else {
                    hasFansNum = true;
                }
                if (hasFansNum) {
                    observableField.set(fansNum);
                }
            }
        }
    };
    /**
     * Writes the focus-count TextView text back into viewModel.focusNum as a String, with no
     * parsing.
     */
    private InverseBindingListener activityPersonalHomepageTvFocusNumandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean hasFocusNum;
            String focusNum = TextViewBindingAdapter.getTextString(ActivityPersonalHomepageBinding.this.activityPersonalHomepageTvFocusNum);
            PersonalHomepageViewModel viewModel = ActivityPersonalHomepageBinding.this.mViewModel;
            boolean hasViewModel = viewModel != null;
            if (hasViewModel) {
                ObservableField<String> observableField = viewModel.focusNum;
                if (observableField == null) {
                    hasFocusNum = false;
                } else {
                    hasFocusNum = true;
                }
                if (hasFocusNum) {
                    observableField.set(focusNum);
                }
            }
        }
    };
    /**
     * Writes the nickname TextView text into viewModel.nickname; mboundView7's listener below
     * targets the same field, so an edit in either view updates both on the next rebind.
     */
    private InverseBindingListener activityPersonalHomepageTvNicknameandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean hasNickname;
            String nickname = TextViewBindingAdapter.getTextString(ActivityPersonalHomepageBinding.this.activityPersonalHomepageTvNickname);
            PersonalHomepageViewModel viewModel = ActivityPersonalHomepageBinding.this.mViewModel;
            boolean hasViewModel = viewModel != null;
            if (hasViewModel) {
                ObservableField<String> observableField = viewModel.nickname;
                if (observableField == null) {
                    hasNickname = false;
                } else {
                    hasNickname = true;
                }
                if (hasNickname) {
                    observableField.set(nickname);
                }
            }
        }
    };
    /**
     * Mirror of the nickname listener for mboundView7, so both views share one source field.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean hasNickname;
            String nickname = TextViewBindingAdapter.getTextString(ActivityPersonalHomepageBinding.this.mboundView7);
            PersonalHomepageViewModel viewModel = ActivityPersonalHomepageBinding.this.mViewModel;
            boolean hasViewModel = viewModel != null;
            if (hasViewModel) {
                ObservableField<String> observableField = viewModel.nickname;
                if (observableField == null) {
                    hasNickname = false;
                } else {
                    hasNickname = true;
                }
                if (hasNickname) {
                    observableField.set(nickname);
                }
            }
        }
    };
    /**
     * Dirty bits: 1 address, 2 fansNum, 4 focusNum, 8 nickname, 16 desc, 32 view model replaced,
     * 64 full rebind. The start value of -1 has every bit set, so nothing can be skipped before
     * the first pass.
     */
    private long mDirtyFlags = -1;
    /**
     * Read without the lock in executeBindings and the listeners; it may be null, and every use
     * checks for that.
     */
    @Nullable
    private PersonalHomepageViewModel mViewModel;

    static {
        // Fills sViewsWithIds once per class load; the slot numbers must match the casts of
        // bindings[10] to bindings[20] in the constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.activity_personal_homepage_app_bar, 10);
        sViewsWithIds.put(R.id.activity_personal_homepage_linear_head, 11);
        sViewsWithIds.put(R.id.activity_personal_homepage_iv_head, 12);
        sViewsWithIds.put(R.id.activity_personal_homepage_iv_sex, 13);
        sViewsWithIds.put(R.id.activity_personal_homepage_iv_vip, 14);
        sViewsWithIds.put(R.id.activity_personal_homepage_iv_identity, 15);
        sViewsWithIds.put(R.id.activity_personal_homepage_linear_title, 16);
        sViewsWithIds.put(R.id.activity_personal_homepage_civ_head, 17);
        sViewsWithIds.put(R.id.activity_personal_homepage_iv_report, 18);
        sViewsWithIds.put(R.id.activity_personal_homepage_tab, 19);
        sViewsWithIds.put(R.id.frameLayout, 20);
    }

    /**
     * The 5 passed to super is the number of observable slots, 0 to 4, later filled by
     * updateRegistration; 21 is the size of the bindings array (slots 0 to 20) that mapBindings
     * fills from tags and from sViewsWithIds.
     */
    public ActivityPersonalHomepageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.activityPersonalHomepageAppBar = (AppBarLayout) bindings[10];
        this.activityPersonalHomepageCivHead = (CircleImageView) bindings[17];
        this.activityPersonalHomepageIvFocus = (ImageView) bindings[8];
        // Clears the binding tag that mapBindings used to locate this view, so the tag value is
        // free again; each tagged view (slots 0 to 9) gets the same treatment.
        this.activityPersonalHomepageIvFocus.setTag(null);
        this.activityPersonalHomepageIvHead = (CircleImageView) bindings[12];
        this.activityPersonalHomepageIvIdentity = (ImageView) bindings[15];
        this.activityPersonalHomepageIvReport = (ImageView) bindings[18];
        this.activityPersonalHomepageIvSex = (ImageView) bindings[13];
        this.activityPersonalHomepageIvVip = (ImageView) bindings[14];
        this.activityPersonalHomepageLinearHead = (LinearLayout) bindings[11];
        this.activityPersonalHomepageLinearTitle = (LinearLayout) bindings[16];
        this.activityPersonalHomepageTab = (CustomSlidingTabLayout) bindings[19];
        this.activityPersonalHomepageTvAddress = (TextView) bindings[4];
        this.activityPersonalHomepageTvAddress.setTag(null);
        this.activityPersonalHomepageTvDesc = (TextView) bindings[5];
        this.activityPersonalHomepageTvDesc.setTag(null);
        this.activityPersonalHomepageTvFansNum = (TextView) bindings[1];
        this.activityPersonalHomepageTvFansNum.setTag(null);
        this.activityPersonalHomepageTvFocusNum = (TextView) bindings[2];
        this.activityPersonalHomepageTvFocusNum.setTag(null);
        this.activityPersonalHomepageTvNickname = (TextView) bindings[3];
        this.activityPersonalHomepageTvNickname.setTag(null);
        this.frameLayout = (FrameLayout) bindings[20];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Ties the root view to this binding so it can later be looked up from the view.
        setRootTag(root);
        // Forces a first full pass that attaches text watchers and click commands even before a
        // view model is set.
        invalidateAll();
    }

    /**
     * Replaces all flags with 64 instead of OR-ing; every mask tested in executeBindings includes
     * 64, so this alone rebinds every view and reinstalls the watchers.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is still waiting for executeBindings to clear it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 != variableId) {
            return false;
        }
        setViewModel((PersonalHomepageViewModel) variable);
        return true;
    }

    /**
     * The field is stored before the flag is raised, so the pass that bit 32 triggers already
     * reads the new model. Passing null makes every bound text null and detaches the observable
     * registrations.
     */
    public void setViewModel(@Nullable PersonalHomepageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        // Tells observers of this binding that property 1, the view model, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public PersonalHomepageViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAddress((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelFansNum((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelFocusNum((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelNickname((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelDesc((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 is what a whole-value change of an ObservableField reports; any other id is
     * ignored and returns false, so no rebind is requested.
     */
    private boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    /**
     * Sets bit 2 so only the fans-count TextView is refreshed on the next pass.
     */
    private boolean onChangeViewModelFansNum(ObservableField<String> ViewModelFansNum, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    /**
     * Sets bit 4 so only the focus-count TextView is refreshed on the next pass.
     */
    private boolean onChangeViewModelFocusNum(ObservableField<String> ViewModelFocusNum, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    /**
     * Sets bit 8, which refreshes both nickname views.
     */
    private boolean onChangeViewModelNickname(ObservableField<String> ViewModelNickname, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    /**
     * Sets bit 16 so only the description TextView is refreshed on the next pass.
     */
    private boolean onChangeViewModelDesc(ObservableField<String> ViewModelDesc, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelAddressGet;
        String viewModelDescGet;
        String viewModelNicknameGet;
        BindingCommand viewModelBackOnClickCommand;
        String viewModelFansNumGet;
        String viewModelFocusNumGet;
        BindingCommand viewModelLikeOrDislike;
        ObservableField<String> viewModelDesc;
        ObservableField<String> viewModelAddress;
        ObservableField<String> viewModelNickname;
        ObservableField<String> viewModelFocusNum;
        ObservableField<String> viewModelFansNum;
        String viewModelNicknameGet2;
        String viewModelFocusNumGet2;
        String viewModelFansNumGet2;
        String viewModelDescGet2;
        String viewModelAddressGet2;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PersonalHomepageViewModel viewModel = this.mViewModel;
        // 127 covers all seven bits; with none set, the else branch leaves everything null and the
        // later checks skip every view.
        if ((dirtyFlags & 127) != 0) {
            // 97 is 64 | 32 | 1: the address is read again after a full rebind, a new view model,
            // or an address change.
            if ((dirtyFlags & 97) != 0) {
                if (viewModel != null) {
                    viewModelAddress = viewModel.address;
                } else {
                    viewModelAddress = null;
                }
                // Moves slot 0's change listener onto the current address field; with a null field
                // the slot is simply left unobserved.
                updateRegistration(0, viewModelAddress);
                if (viewModelAddress != null) {
                    viewModelAddressGet2 = viewModelAddress.get();
                } else {
                    viewModelAddressGet2 = null;
                }
                viewModelAddressGet = viewModelAddressGet2;
            } else {
                viewModelAddressGet = null;
            }
            // 96 is 64 | 32: the click commands are plain fields, not observables, so they are
            // reread only when the model is replaced or on a full rebind.
            if ((dirtyFlags & 96) == 0 || viewModel == null) {
                viewModelDescGet = null;
                viewModelNicknameGet = null;
                viewModelBackOnClickCommand = null;
                viewModelLikeOrDislike = null;
            } else {
                viewModelDescGet = null;
                viewModelNicknameGet = null;
                viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                viewModelLikeOrDislike = viewModel.likeOrDislike;
            }
            // 98 is 64 | 32 | 2: rereads fansNum and re-registers slot 1 only when it or the whole
            // model may have changed.
            if ((dirtyFlags & 98) != 0) {
                if (viewModel != null) {
                    viewModelFansNum = viewModel.fansNum;
                } else {
                    viewModelFansNum = null;
                }
                updateRegistration(1, viewModelFansNum);
                if (viewModelFansNum != null) {
                    viewModelFansNumGet2 = viewModelFansNum.get();
                } else {
                    viewModelFansNumGet2 = null;
                }
                viewModelFansNumGet = viewModelFansNumGet2;
            } else {
                viewModelFansNumGet = null;
            }
            // 100 is 64 | 32 | 4 for the focus count, registered in slot 2.
            if ((dirtyFlags & 100) != 0) {
                if (viewModel != null) {
                    viewModelFocusNum = viewModel.focusNum;
                } else {
                    viewModelFocusNum = null;
                }
                updateRegistration(2, viewModelFocusNum);
                if (viewModelFocusNum != null) {
                    viewModelFocusNumGet2 = viewModelFocusNum.get();
                } else {
                    viewModelFocusNumGet2 = null;
                }
                viewModelFocusNumGet = viewModelFocusNumGet2;
            } else {
                viewModelFocusNumGet = null;
            }
            // 104 is 64 | 32 | 8 for the nickname, registered in slot 3.
            if ((dirtyFlags & 104) != 0) {
                if (viewModel != null) {
                    viewModelNickname = viewModel.nickname;
                } else {
                    viewModelNickname = null;
                }
                updateRegistration(3, viewModelNickname);
                if (viewModelNickname != null) {
                    viewModelNicknameGet2 = viewModelNickname.get();
                } else {
                    viewModelNicknameGet2 = null;
                }
                viewModelNicknameGet = viewModelNicknameGet2;
            }
            // 112 is 64 | 32 | 16 for the description, registered in slot 4.
            if ((dirtyFlags & 112) != 0) {
                if (viewModel != null) {
                    viewModelDesc = viewModel.desc;
                } else {
                    viewModelDesc = null;
                }
                updateRegistration(4, viewModelDesc);
                if (viewModelDesc != null) {
                    viewModelDescGet2 = viewModelDesc.get();
                } else {
                    viewModelDescGet2 = null;
                }
                viewModelDescGet = viewModelDescGet2;
            }
        } else {
            viewModelDescGet = null;
            viewModelNicknameGet = null;
            viewModelAddressGet = null;
            viewModelFocusNumGet = null;
            viewModelFansNumGet = null;
            viewModelLikeOrDislike = null;
            viewModelBackOnClickCommand = null;
        }
        // Both commands may be null when no view model is set; they are passed through as they
        // are.
        if ((dirtyFlags & 96) != 0) {
            ViewAdapter.onClickCommand(this.activityPersonalHomepageIvFocus, viewModelLikeOrDislike, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelBackOnClickCommand, false);
        }
        if ((97 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.activityPersonalHomepageTvAddress, viewModelAddressGet);
        }
        // Text watchers go on only on a full rebind (bit 64), so each TextView gets its write-back
        // listener once instead of on every field change.
        if ((64 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.activityPersonalHomepageTvAddress, null, null, null, this.activityPersonalHomepageTvAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityPersonalHomepageTvDesc, null, null, null, this.activityPersonalHomepageTvDescandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityPersonalHomepageTvFansNum, null, null, null, this.activityPersonalHomepageTvFansNumandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityPersonalHomepageTvFocusNum, null, null, null, this.activityPersonalHomepageTvFocusNumandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.activityPersonalHomepageTvNickname, null, null, null, this.activityPersonalHomepageTvNicknameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, this.mboundView7androidTextAttrChanged);
        }
        // Each setText below runs under the same mask that read its value above, so it never
        // writes a value that this pass left unread.
        if ((dirtyFlags & 112) != 0) {
            TextViewBindingAdapter.setText(this.activityPersonalHomepageTvDesc, viewModelDescGet);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.activityPersonalHomepageTvFansNum, viewModelFansNumGet);
        }
        if ((dirtyFlags & 100) != 0) {
            TextViewBindingAdapter.setText(this.activityPersonalHomepageTvFocusNum, viewModelFocusNumGet);
        }
        if ((dirtyFlags & 104) != 0) {
            TextViewBindingAdapter.setText(this.activityPersonalHomepageTvNickname, viewModelNicknameGet);
            // Both nickname views receive the same value in one step, keeping them in step
            // whichever one was edited.
            TextViewBindingAdapter.setText(this.mboundView7, viewModelNicknameGet);
        }
    }

    @NonNull
    public static ActivityPersonalHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root; the cast assumes the layout maps to
        // this class.
        return (ActivityPersonalHomepageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_personal_homepage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPersonalHomepageBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless variant that inflates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_personal_homepage, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPersonalHomepageBinding bind(@NonNull View view) {
        // Binds an existing view with the default component; the tag check in the overload below
        // applies.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalHomepageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's binding tag; any other view, or one without a
        // tag, is rejected.
        if ("layout/activity_personal_homepage_0".equals(view.getTag())) {
            return new ActivityPersonalHomepageBinding(bindingComponent, view);
        }
        // The message includes the actual tag value, or the text null when the view has no tag.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

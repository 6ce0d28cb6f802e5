/*
 * Binds the views of the activity_perfect_information layout to a UserViewModel. It keeps typed
 * references to the layout's views, copies five observable string fields of the model into text
 * views, and attaches seven click commands to views. It also writes the user's edits of the
 * identification-state text back into the model. Each pending change is a bit in mDirtyFlags:
 * setViewModel, the field-change handlers and invalidateAll set bits and request a rebind, and
 * executeBindings later reads and clears the bits and refreshes only the views whose bits are set.
 * The constructor fills the view fields from fixed slots of the array built by mapBindings, so it
 * must only receive a root inflated from this layout, which bind checks by its tag.
 */
package com.prisania.tutorunion.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.UserViewModel;

public class ActivityPerfectInformationBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts, so null is passed to mapBindings. sViewsWithIds lists the
     * views that carry an id but no binding expression, and gives each its slot (14, 15, 16) in
     * the bindings array, after slots 0–13 of the bound views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_perfect_information_iv_portrait, 14);
        sViewsWithIds.put(R.id.activity_perfect_information_sgv_album, 15);
        sViewsWithIds.put(R.id.activity_perfect_information_linear_area, 16);
    }
    // views
    @NonNull
    public final android.widget.ImageView activityPerfectInformationIvAddPic;
    /**
     * This view is filled from slot 14 through sViewsWithIds. Like the other id-only views, its
     * tag is left as is and no binding expression touches it.
     */
    @NonNull
    public final android.widget.ImageView activityPerfectInformationIvPortrait;
    @NonNull
    public final android.widget.LinearLayout activityPerfectInformationLinearArea;
    @NonNull
    public final android.widget.LinearLayout activityPerfectInformationLinearPortrait;
    @NonNull
    public final com.prisania.tutorunion.widget.ScrollGridView activityPerfectInformationSgvAlbum;
    /**
     * The private views below all come from tagged slots 0–13, and each has its tag cleared in the
     * constructor once mapBindings has located it.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backImage;
    @NonNull
    private final android.widget.TextView sexText;
    @NonNull
    private final android.widget.TextView areaText;
    @NonNull
    private final android.widget.LinearLayout resumeLayout;
    @NonNull
    private final android.widget.TextView descriptionText;
    @NonNull
    private final android.widget.LinearLayout innerLayout;
    @NonNull
    private final android.widget.LinearLayout identificationLayout;
    @NonNull
    private final android.widget.TextView identificationStateText;
    @NonNull
    private final android.widget.LinearLayout nicknameLayout;
    @NonNull
    private final android.widget.TextView nicknameText;
    @NonNull
    private final android.widget.LinearLayout sexLayout;
    // variables
    @Nullable
    private UserViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener identificationStateTextAttrChanged = new android.databinding.InverseBindingListener() {
        // This runs whenever the text of identificationStateText changes, once executeBindings has
        // installed the text watcher, and copies the current text into
        // viewModel.identificationState. If no view model is set, or its identificationState field
        // is null, the text is dropped and nothing is written.
        @Override
        public void onChange() {
            // Inverse of viewModel.identificationState.get()
            //         is viewModel.identificationState.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(identificationStateText);
            // localize variables for thread safety
            // viewModel.identificationState
            android.databinding.ObservableField<java.lang.String> viewModelIdentificationState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            UserViewModel viewModel = mViewModel;
            // viewModel.identificationState != null
            boolean viewModelIdentificationStateJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIdentificationState = viewModel.identificationState;

                viewModelIdentificationStateJavaLangObjectNull = (viewModelIdentificationState) != (null);
                if (viewModelIdentificationStateJavaLangObjectNull) {




                    viewModelIdentificationState.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The 5 passed to super is the number of observable fields this binding can watch, under local
     * ids 0–4, which updateRegistration and onFieldChange use. The 17 is the size of the bindings
     * array, slots 0–16. The invalidateAll call at the end schedules the first full bind.
     */
    public ActivityPerfectInformationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.activityPerfectInformationIvAddPic = (android.widget.ImageView) bindings[4];
        // Clearing the tag removes the marker that mapBindings used to find this view; only the
        // views that take part in binding expressions are cleared this way.
        this.activityPerfectInformationIvAddPic.setTag(null);
        this.activityPerfectInformationIvPortrait = (android.widget.ImageView) bindings[14];
        this.activityPerfectInformationLinearArea = (android.widget.LinearLayout) bindings[16];
        this.activityPerfectInformationLinearPortrait = (android.widget.LinearLayout) bindings[3];
        this.activityPerfectInformationLinearPortrait.setTag(null);
        this.activityPerfectInformationSgvAlbum = (com.prisania.tutorunion.widget.ScrollGridView) bindings[15];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage = (android.widget.ImageView) bindings[1];
        this.backImage.setTag(null);
        this.sexText = (android.widget.TextView) bindings[10];
        this.sexText.setTag(null);
        this.areaText = (android.widget.TextView) bindings[11];
        this.areaText.setTag(null);
        this.resumeLayout = (android.widget.LinearLayout) bindings[12];
        this.resumeLayout.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[13];
        this.descriptionText.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[2];
        this.innerLayout.setTag(null);
        this.identificationLayout = (android.widget.LinearLayout) bindings[5];
        this.identificationLayout.setTag(null);
        this.identificationStateText = (android.widget.TextView) bindings[6];
        this.identificationStateText.setTag(null);
        this.nicknameLayout = (android.widget.LinearLayout) bindings[7];
        this.nicknameLayout.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[8];
        this.nicknameText.setTag(null);
        this.sexLayout = (android.widget.LinearLayout) bindings[9];
        this.sexLayout.setTag(null);
        // This stores the binding on the root view, so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with bit 6 alone (0x40). Every mask tested in executeBindings includes
     * 0x40, so the next pass refreshes every view and also installs the text watcher, which only
     * bit 6 triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, that is, while a rebind requested by setViewModel, a
     * field change or invalidateAll has not yet gone through executeBindings.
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
     * Only variable id 1, the viewModel variable, is accepted; any other id returns false and
     * changes nothing. For id 1, an object that is not a UserViewModel fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 5 (0x20), which every mask except the watcher's 0x40 includes, so the next pass
     * rereads every field and command of the new model and moves the field observers onto it.
     * Passing null makes that pass clear all bound texts and click commands.
     * notifyPropertyChanged(1) tells the listeners of this binding that variable 1 changed.
     */
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The switch goes by localFieldId, the slot given to updateRegistration in executeBindings: 0
     * area, 1 nickname, 2 description, 3 sex, 4 identificationState. The result says whether a
     * rebind is needed, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelArea((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSex((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIdentificationState((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField reports when its whole value changes, sets the
     * area bit 0x1. Any other id is ignored and returns false, so no rebind follows. The four
     * handlers below follow the same rule with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelArea(android.databinding.ObservableField<java.lang.String> ViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(android.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(android.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSex(android.databinding.ObservableField<java.lang.String> ViewModelSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdentificationState(android.databinding.ObservableField<java.lang.String> ViewModelIdentificationState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock before any view is touched, so a change that
     * arrives while views are being updated sets fresh bits for a later pass instead of being
     * lost. Each block tests a mask made of its own bit plus 0x20 and 0x40. For example, if only
     * nickname changed, the flags are 0x2: 0x2 & 0x62 is nonzero, so nickname is reread and
     * nicknameText updated, while 0x2 & 0x61 is zero, so area is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.area
        android.databinding.ObservableField<java.lang.String> viewModelArea = null;
        // viewModel.sexOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelSexOnClickCommand = null;
        // viewModel.area.get()
        java.lang.String viewModelAreaGet = null;
        // viewModel.nickname
        android.databinding.ObservableField<java.lang.String> viewModelNickname = null;
        // viewModel.identificationOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelIdentificationOnClickCommand = null;
        // viewModel
        com.prisania.tutorunion.ui.vm.UserViewModel viewModel = mViewModel;
        // viewModel.nickname.get()
        java.lang.String viewModelNicknameGet = null;
        // viewModel.description
        android.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        // viewModel.backOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        // viewModel.choosePortraitOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelChoosePortraitOnClickCommand = null;
        // viewModel.description.get()
        java.lang.String viewModelDescriptionGet = null;
        // viewModel.sex
        android.databinding.ObservableField<java.lang.String> viewModelSex = null;
        // viewModel.resumeOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelResumeOnClickCommand = null;
        // viewModel.chooseAlbumOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelChooseAlbumOnClickCommand = null;
        // viewModel.nicknameOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelNicknameOnClickCommand = null;
        // viewModel.identificationState
        android.databinding.ObservableField<java.lang.String> viewModelIdentificationState = null;
        // viewModel.sex.get()
        java.lang.String viewModelSexGet = null;
        // viewModel.identificationState.get()
        java.lang.String viewModelIdentificationStateGet = null;


        // This block runs when area (0x1), the view model (0x20) or a full invalidation (0x40) is
        // flagged.
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.area
                    viewModelArea = viewModel.area;
                }
                // updateRegistration moves the slot-0 observer onto the current area field, or
                // drops it when the model or field is null. In that case viewModelAreaGet stays
                // null and areaText is cleared.
                updateRegistration(0, viewModelArea);


                if (viewModelArea != null) {
                    // read viewModel.area.get()
                    viewModelAreaGet = viewModelArea.get();
                }
        }
        // The click commands are read without observers, so they are reread only when the view
        // model itself was replaced or everything was invalidated (0x60).
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.sexOnClickCommand
                    viewModelSexOnClickCommand = viewModel.sexOnClickCommand;
                    // read viewModel.identificationOnClickCommand
                    viewModelIdentificationOnClickCommand = viewModel.identificationOnClickCommand;
                    // read viewModel.resumeOnClickCommand
                    viewModelResumeOnClickCommand = viewModel.resumeOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.chooseAlbumOnClickCommand
                    viewModelChooseAlbumOnClickCommand = viewModel.chooseAlbumOnClickCommand;
                    // read viewModel.choosePortraitOnClickCommand
                    viewModelChoosePortraitOnClickCommand = viewModel.choosePortraitOnClickCommand;
                    // read viewModel.nicknameOnClickCommand
                    viewModelNicknameOnClickCommand = viewModel.nicknameOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModel.nickname;
                }
                // Nickname, description, sex and identificationState repeat the area pattern with
                // observer slots 1 to 4.
                updateRegistration(1, viewModelNickname);


                if (viewModelNickname != null) {
                    // read viewModel.nickname.get()
                    viewModelNicknameGet = viewModelNickname.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateRegistration(2, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.sex
                    viewModelSex = viewModel.sex;
                }
                updateRegistration(3, viewModelSex);


                if (viewModelSex != null) {
                    // read viewModel.sex.get()
                    viewModelSexGet = viewModelSex.get();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.identificationState
                    viewModelIdentificationState = viewModel.identificationState;
                }
                // The slot-4 registration also turns writes from the inverse listener into flag
                // 0x10, so the text view is refreshed from the model's stored value.
                updateRegistration(4, viewModelIdentificationState);


                if (viewModelIdentificationState != null) {
                    // read viewModel.identificationState.get()
                    viewModelIdentificationStateGet = viewModelIdentificationState.get();
                }
        }
        // Each command is tied to its view's clicks through the shared ViewAdapter. When there is
        // no view model, every command passed here is null.
        if ((dirtyFlags & 0x60L) != 0) {

            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activityPerfectInformationIvAddPic, viewModelChooseAlbumOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activityPerfectInformationLinearPortrait, viewModelChoosePortraitOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backImage, viewModelBackOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.resumeLayout, viewModelResumeOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.identificationLayout, viewModelIdentificationOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.nicknameLayout, viewModelNicknameOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.sexLayout, viewModelSexOnClickCommand, false);
        }
        // The text blocks below reuse the masks of the reading blocks above, so a view is set only
        // in a pass where its value was read.
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sexText, viewModelSexGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, viewModelAreaGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.identificationStateText, viewModelIdentificationStateGet);
        }
        // The watcher that calls identificationStateTextAttrChanged is installed only on bit 6, so
        // it is set after invalidateAll and not on each model change. The listener reads
        // mViewModel at call time, so it follows a replaced model without being reinstalled.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.identificationStateText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, identificationStateTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, viewModelNicknameGet);
        }
    }

    /**
     * Overloads without a component argument use the default component from DataBindingUtil.
     */
    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPerfectInformationBinding>inflate(inflater, R.layout.activity_perfect_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with no parent and attachToRoot false, then passes the new root to bind,
     * which checks its tag.
     */
    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_perfect_information, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPerfectInformationBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view whose tag is not this layout's root tag is rejected with a RuntimeException naming
     * the tag found. This keeps a view from another layout away from the constructor's fixed-slot
     * casts.
     */
    @NonNull
    public static ActivityPerfectInformationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_perfect_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPerfectInformationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.area
        flag 1 (0x2L): viewModel.nickname
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.sex
        flag 4 (0x10L): viewModel.identificationState
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}

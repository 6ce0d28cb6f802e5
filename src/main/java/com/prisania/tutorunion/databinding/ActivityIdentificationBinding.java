/*
 * Connects the identification screen's views to an IdentificationViewModel. The name EditText is
 * two-way bound to viewModel.realName, and five clickable views receive the model's BindingCommand
 * objects. State changes only set bits in mDirtyFlags: 0x1 means realName changed, 0x2 means the
 * view model was replaced, and 0x4 means a full invalidation. requestRebind then schedules
 * executeBindings, which takes a snapshot of the bits, clears them and reapplies only the bindings
 * those bits cover. Typed text flows back through an InverseBindingListener into realName, and
 * that field's change notification returns through onFieldChange as bit 0x1.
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

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.IdentificationViewModel;

public class ActivityIdentificationBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_identification_linear_reject, 8);
        sViewsWithIds.put(R.id.activity_identification_tv_reject, 9);
    }
    // views
    @NonNull
    public final EditText activityIdentificationEtName;
    @NonNull
    public final ImageView activityIdentificationIvCardBack;
    @NonNull
    public final ImageView activityIdentificationIvCardFace;
    @NonNull
    public final ImageView activityIdentificationIvCardHand;
    @NonNull
    public final LinearLayout activityIdentificationLinearReject;
    @NonNull
    public final TextView activityIdentificationTvReject;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView7;
    // variables
    @Nullable
    private IdentificationViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener activityIdentificationEtNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.realName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityIdentificationBinding.this.activityIdentificationEtName);
            // Both null checks turn an edit made before a view model is set, or while realName is
            // null, into a no-op; set() notifies the field's listeners, which reaches
            // onFieldChange as local field 0.
            IdentificationViewModel viewModel = ActivityIdentificationBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelRealName = viewModel.realName;
                if (viewModelRealName != null) {
                    viewModelRealName.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * The 1 passed to super is the number of observed local fields (realName, local id 0), and 10
     * is the size of the slot array that mapBindings fills from the layout's binding tags and from
     * sViewsWithIds.
     */
    public ActivityIdentificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activityIdentificationEtName = (EditText) bindings[3];
        // Tags of bound views are cleared once they are mapped, because they only served to locate
        // the view.
        this.activityIdentificationEtName.setTag(null);
        this.activityIdentificationIvCardBack = (ImageView) bindings[5];
        this.activityIdentificationIvCardBack.setTag(null);
        this.activityIdentificationIvCardFace = (ImageView) bindings[4];
        this.activityIdentificationIvCardFace.setTag(null);
        this.activityIdentificationIvCardHand = (ImageView) bindings[6];
        this.activityIdentificationIvCardHand.setTag(null);
        this.activityIdentificationLinearReject = (LinearLayout) bindings[8];
        this.activityIdentificationTvReject = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x4, which every branch of executeBindings tests, so the first pass
        // applies every binding, including the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already matches the 0x7, 0x6 and 0x4
                // masks in executeBindings and any older bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // Id 1 is this layout's viewModel variable, and a value of another type throws
            // ClassCastException; any other id returns false, so the caller can tell the value was
            // not taken.
            case 1 :
                setViewModel((IdentificationViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable IdentificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside masks 0x7 and 0x6 but not 0x4, so a new view model makes the
            // next pass re-read the name and all five commands without attaching the text watcher
            // again.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its viewModel variable (id 1) changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public IdentificationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the realName registration made by updateRegistration(0, ...) in
            // executeBindings; any other id reports no change.
            case 0 :
                return onChangeViewModelRealName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRealName(ObservableField<String> ViewModelRealName, int fieldId) {
        // Only property id 0, which an ObservableField reports when its value is set, marks the
        // text dirty; returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under one lock, so a change that arrives while
        // bindings run sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextActivityIdentificationEtNameAndroidTextViewModelRealNameGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelSubmitIdentificationOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelCardFaceOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelCardBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelCardHandOnClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelRealName = null;
        com.prisania.tutorunion.ui.vm.IdentificationViewModel viewModel = mViewModel;

        // Mask 0x7 matches any of the three bits. Example: after the user edits the name, the
        // flags are 0x1, so only this block and the setText block run, and the commands are left
        // alone.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.realName
                viewModelRealName = viewModel.realName;
            }
            // Re-registers local field 0 on the current realName, or drops the registration when
            // it is null, so a replaced view model's old field no longer marks this binding dirty.
            updateRegistration(0, viewModelRealName);


            if (viewModelRealName != null) {
                // read viewModel.realName.get()
                androidTextActivityIdentificationEtNameAndroidTextViewModelRealNameGet = viewModelRealName.get();
            }
        }
        // Commands are read only when the view model was replaced or everything was invalidated; a
        // realName change alone (0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.submitIdentificationOnClickCommand
                    viewModelSubmitIdentificationOnClickCommand = viewModel.submitIdentificationOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.cardFaceOnClickCommand
                    viewModelCardFaceOnClickCommand = viewModel.cardFaceOnClickCommand;
                    // read viewModel.cardBackOnClickCommand
                    viewModelCardBackOnClickCommand = viewModel.cardBackOnClickCommand;
                    // read viewModel.cardHandOnClickCommand
                    viewModelCardHandOnClickCommand = viewModel.cardHandOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Pushes realName into the EditText; the library adapter skips text that has not
                // changed, so the write-back from the inverse listener does not start a loop.
                TextViewBindingAdapter.setText(this.activityIdentificationEtName, androidTextActivityIdentificationEtNameAndroidTextViewModelRealNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // The watcher is attached only on a full invalidation (0x4), because it does not
                // depend on which view model is set.
                TextViewBindingAdapter.setTextWatcher(this.activityIdentificationEtName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityIdentificationEtNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model, every command passed here is null; mboundView1 gets the back
            // command and mboundView7 gets the submit command.
            ViewAdapter.onClickCommand(this.activityIdentificationIvCardBack, viewModelCardBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.activityIdentificationIvCardFace, viewModelCardFaceOnClickCommand, false);
            ViewAdapter.onClickCommand(this.activityIdentificationIvCardHand, viewModelCardHandOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelSubmitIdentificationOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil creates for the activity_identification layout
        // under the given parent.
        return (ActivityIdentificationBinding)DataBindingUtil.<ActivityIdentificationBinding>inflate(inflater, R.layout.activity_identification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root through bind.
        return bind(inflater.inflate(R.layout.activity_identification, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityIdentificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIdentificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, null included, throws, so a view
        // inflated from a different layout is never cast into these fields.
        if (!"layout/activity_identification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIdentificationBinding(bindingComponent, view);
    }
}

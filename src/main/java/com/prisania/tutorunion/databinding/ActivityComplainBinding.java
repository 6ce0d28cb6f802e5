/*
 * Binds the complaint screen's views to a ComplainViewModel. The constructor maps the inflated
 * view tree into fields. setViewModel and observable changes set bits in mDirtyFlags and request a
 * rebind, and executeBindings later reads and clears those bits to push only the affected values
 * into the views. The otherReason text is two-way: executeBindings writes the observable's value
 * into the EditText, while a text watcher attached on the first full pass calls the inverse
 * listener, which copies typed text back into viewModel.otherReason. The back ImageView gets the
 * model's backOnClickCommand, and bind accepts only a root tagged for this layout.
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
import android.support.v7.widget.RecyclerView;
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
import com.prisania.tutorunion.ui.vm.ComplainViewModel;

public class ActivityComplainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no binding expression get fixed slots 3 to 5 in the array
        // mapBindings returns; slots 0 to 2 hold the root, the back image and the EditText, as the
        // constructor's casts show.
        sViewsWithIds.put(R.id.activity_complain_recycler, 3);
        sViewsWithIds.put(R.id.activity_complain_linear_other_reason, 4);
        sViewsWithIds.put(R.id.activity_complain_tv_submit, 5);
    }

    @NonNull
    public final LinearLayout activityComplainLinearOtherReason;
    @NonNull
    public final EditText activityComplainOtherReason;
    @NonNull
    public final RecyclerView activityComplainRecycler;
    @NonNull
    public final TextView activityComplainTvSubmit;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Runs on each text change of the EditText and stores the current text into
     * viewModel.otherReason; when the model or that field is null the text is simply not recorded
     * anywhere.
     */
    private InverseBindingListener activityComplainOtherReasonandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //
            // Inverse of viewModel.otherReason.get()
            //
            String otherReasonAndroidTextget = TextViewBindingAdapter.getTextString(activityComplainOtherReason);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.otherReason
            ObservableField<String> viewModelOtherReason = null;
            // viewModel
            ComplainViewModel viewModel = mViewModel;
            // viewModel.otherReason != null
            boolean viewModelOtherReasonJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOtherReason = viewModel.otherReason;
                viewModelOtherReasonJavaLangObjectNull = (viewModelOtherReason) != (null);
                if (viewModelOtherReasonJavaLangObjectNull) {


                    viewModelOtherReason.set(otherReasonAndroidTextget);
                }
            }
        }
    };
    /**
     * Pending-update bits: 0x1 means otherReason's value changed, 0x2 means a new view model was
     * set, and 0x4 means a full pass is needed; the -1 start is replaced by 0x4 as soon as the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ComplainViewModel mViewModel;

    public ActivityComplainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable-listener slot, which executeBindings fills
        // with otherReason through updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Fills a 6-slot array: views carrying binding tags land at their tag index, and the ids
        // in sViewsWithIds land at their mapped slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityComplainLinearOtherReason = (LinearLayout) bindings[4];
        this.activityComplainOtherReason = (EditText) bindings[2];
        this.activityComplainOtherReason.setTag(null);
        this.activityComplainRecycler = (RecyclerView) bindings[3];
        this.activityComplainTvSubmit = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the full-pass bit set, which is what attaches the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already satisfies every mask used in
            // executeBindings (0x7, 0x6 and 0x4), so all bindings are reapplied.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout takes; other ids return false so the caller
        // knows nothing was applied, and a value of the wrong type fails at the cast.
        if (1 == variableId) {
            setViewModel((ComplainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ComplainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read both backOnClickCommand and otherReason from the
            // new model; a null model clears the text and the click command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ComplainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered for otherReason in executeBindings; no other slot is used
        // here.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOtherReason((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOtherReason(ObservableField<String> ViewModelOtherReason, int fieldId) {
        switch (fieldId) {
            // ObservableField.set reports fieldId 0, so that case marks the text dirty and returns
            // true so a rebind follows; other field ids are ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelOtherReasonGet = null;
        ObservableField<String> viewModelOtherReason = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        ComplainViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // The click command is re-read only when the model changed or on a full pass; an
            // otherReason change alone (0x1) leaves it untouched.
            if ((dirtyFlags & 0x6L) != 0) {

                // read mViewModel != null
                if (viewModel != null) {
                    // read mViewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
            }
            // read mViewModel.otherReason

            if (viewModel != null) {
                viewModelOtherReason = viewModel.otherReason;
            }
            // Moves slot 0 onto the current otherReason, so a replaced model's field no longer
            // marks this binding dirty; null drops the registration.
            updateRegistration(0, viewModelOtherReason);

            if (viewModelOtherReason != null) {
                // read mViewModel.otherReason.get()
                viewModelOtherReasonGet = viewModelOtherReason.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after setViewModel the bits are 0x2, and 0x2 & 0x7 is nonzero, so the text
            // is reset from the new model, or to null when the model or its field is null.
            TextViewBindingAdapter.setText(this.activityComplainOtherReason, viewModelOtherReasonGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when 0x4 is set, that is after construction or invalidateAll, so the
            // watcher is not re-attached on ordinary updates.
            TextViewBindingAdapter.setTextWatcher(this.activityComplainOtherReason, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, activityComplainOtherReasonandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The command is null when no model is set, so the back image then has no click
            // binding from the model.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }

    @NonNull
    public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root and returns this
        // binding for it.
        return DataBindingUtil.<ActivityComplainBinding>inflate(inflater, com.prisania.tutorunion.R.layout.activity_complain, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result, which is not attached anywhere.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_complain, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityComplainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws here instead of being
        // mapped with wrong casts.
        if (!"layout/activity_complain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityComplainBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.otherReason
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the activity_single_edit_text layout to a SingleEditTextViewModel. The view model's title
 * is shown in one text view, its content is bound two-way to the EditText, and its back and save
 * commands are attached to the image and the second text view. Both ObservableFields are
 * registered as local fields 0 and 1, so a set on either marks its own dirty bit, and
 * executeBindings updates only the views that depend on it. Typing in the EditText flows back
 * through an inverse listener into content. Bits in mDirtyFlags are 0x1 title, 0x2 content, 0x4
 * view model and 0x8 full invalidate, and every mask test below combines these bits.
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
import com.prisania.tutorunion.ui.vm.SingleEditTextViewModel;

public class ActivitySingleEditTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final EditText activitySingleEditTextEtContent;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private SingleEditTextViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener activitySingleEditTextEtContentandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the EditText's current text and writes it into viewModel.content, doing nothing if
        // the view model or its content field is null at that moment; the set then fires
        // onChangeViewModelContent, which schedules a rebind whose setText leaves the EditText
        // alone when the text already matches.
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activitySingleEditTextEtContent);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SingleEditTextViewModel viewModel = mViewModel;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel.content
            ObservableField<String> viewModelContent = null;

            // mViewModel is read at call time, so the listener follows later setViewModel calls
            // without being reattached.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContent = viewModel.content;

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {

                    // An empty EditText yields whatever getTextString returns for it, and that
                    // value is stored as-is.
                    viewModelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // runtime
    private long mDirtyFlags = -1;

    public ActivitySingleEditTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares 2 local field ids for observable fields: 0 is title and 1 is content, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activitySingleEditTextEtContent = (EditText) bindings[4];
        // Clears the binding tag on each view once it is mapped, so the tags are free for other
        // use.
        this.activitySingleEditTextEtContent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Full invalidate so the first pass binds every view and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes every mask in executeBindings (0xd, 0xe, 0xc and 0x8), so
            // assignment covers a full rebind.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only id 1 is handled; a non-SingleEditTextViewModel passed for it throws
            // ClassCastException, and other ids return false.
            setViewModel((SingleEditTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SingleEditTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Raising 0x4 re-reads both fields and both commands on the next pass, but not the
            // text watcher, which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SingleEditTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId comes from updateRegistration: 0 is the title field and 1 is the content
        // field; anything else is not observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // ObservableField.set notifies with property id 0, so only that id marks title dirty; any
        // other id returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
        // Same rule for content: id 0 raises 0x2, so the next pass refreshes only the EditText
        // text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets changes made during this pass
            // raise new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        BindingCommand viewModelSaveSingleEditTextOnClickCommand = null;
        String viewModelContentGet = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        BindingCommand viewModelBackOnClickCommand = null;
        ObservableField<String> viewModelContent = null;

        SingleEditTextViewModel viewModel = mViewModel;
        // 0xf is every defined bit, so this block runs only when something is pending.
        if ((dirtyFlags & 0xfL) != 0) {
            // area computation
            if ((dirtyFlags & 0xdL) != 0) {
                // 0xd is title, view model or invalidate; for example, title.set("x") raises only
                // 0x1, which reaches this block but not the content or command blocks.
                if (viewModel != null) {
                    // readAvailable viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Re-registers slot 0 on the current title field, moving the listener off any
                // previous field; with a null view model the title stays null and the slot is left
                // unobserved.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // readAvailable viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0xe is content, view model or invalidate; a content change alone (0x2) re-reads only
            // this field.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // readAvailable viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Slot 1 follows the current content field the same way, so content changes made
                // elsewhere reach the EditText.
                updateRegistration(1, viewModelContent);

                if (viewModelContent != null) {
                    // readAvailable viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }

            // 0xc is view model or invalidate, because the commands are plain fields and change
            // only when the view model is replaced.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // readAvailable viewModel.saveSingleEditTextOnClickCommand
                    viewModelSaveSingleEditTextOnClickCommand = viewModel.saveSingleEditTextOnClickCommand;
                    // readAvailable viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
            }
        }
        // area access
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text already matches, so
            // echoing the user's own typing back does not reset the EditText.
            TextViewBindingAdapter.setText(this.activitySingleEditTextEtContent, viewModelContentGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is installed only on a full invalidate, which after construction happens
            // only on invalidateAll; its last argument is the inverse listener that pushes edits
            // into content.
            TextViewBindingAdapter.setTextWatcher(this.activitySingleEditTextEtContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, activitySingleEditTextEtContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null view model leaves both commands null, so the back image and the save text are
            // rebound with null commands.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelSaveSingleEditTextOnClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With 0xd, the title text follows both title changes and view model changes; a null
            // title or view model passes null here.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
    }

    @NonNull
    public static ActivitySingleEditTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySingleEditTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate returns the binding created for this layout, typed here through
        // its generic parameter.
        return DataBindingUtil.<ActivitySingleEditTextBinding>inflate(inflater, R.layout.activity_single_edit_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySingleEditTextBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySingleEditTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_single_edit_text, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySingleEditTextBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySingleEditTextBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this layout tag is rejected with a RuntimeException
        // naming the tag that was found.
        if(!"layout/activity_single_edit_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySingleEditTextBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Ties the single-field edit screen to an EditTextViewModel: a title TextView, an EditText for the
 * content, and two clickable views for back and save. The two observed fields, title and content,
 * plus the view model itself and a full-refresh marker each own one bit of mDirtyFlags (0x1, 0x2,
 * 0x4, 0x8). setViewModel and the field callbacks set bits and request a rebind, and
 * executeBindings clears the bits under the lock and updates only the views they reach. Typing in
 * the EditText travels back through activitySingleEditTextEtContentandroidTextAttrChanged into
 * viewModel.content, while content changes made in the view model are pushed into the EditText.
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
import com.prisania.tutorunion.ui.vm.EditTextViewModel;

public class ActivityEditTextBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all five views are found by their binding tags, in slots 0 to 4.
        sViewsWithIds = null;
    }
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
    private EditTextViewModel mViewModel;
    // listeners
    private InverseBindingListener activitySingleEditTextEtContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(activitySingleEditTextEtContent);
            // localize variables for thread safety
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel.content
            ObservableField<String> viewModelContent = null;
            // viewModel
            EditTextViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContent = viewModel.content;

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {

                    viewModelContent.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityEditTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two field slots: 0 for title and 1 for content, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 4 is the content EditText, the only view this binding exposes publicly.
        this.activitySingleEditTextEtContent = (EditText) bindings[4];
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
        // Leaves only the full-refresh bit 0x8, so the first pass sets every view and adds the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies inside every mask in executeBindings, so this
                // bit alone drives every update, including the one-time watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the only variable here; a wrong object type fails at the cast, and any other
            // id returns false so the caller can tell nothing was stored.
            if (1 == variableId) {
                setViewModel((EditTextViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable EditTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside masks 0xd, 0xc and 0xe, so the title, both commands and the
            // content are all re-read from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public EditTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: 0 is title and 1 is
        // content; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // ObservableField.set reports with field id 0, so only that id marks the title dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
        // Bit 0x2 lies only in mask 0xe, so a content change refreshes just the EditText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a change made during the
            // update from being lost; it sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.title
        ObservableField<String> viewModelTitle = null;
        // viewModel.title.get()
        String viewModelTitleGet = null;
        // viewModel.saveEditTextOnClickCommand
        BindingCommand viewModelSaveEditTextOnClickCommand = null;
        // viewModel.backOnClickCommand
        BindingCommand viewModelBackOnClickCommand = null;
        // viewModel.content.get()
        String viewModelContentGet = null;
        // viewModel
        EditTextViewModel viewModel = mViewModel;
        // viewModel.content
        ObservableField<String> viewModelContent = null;

        // Example: content set in the view model gives 0x2; 0x2 & 0xd and 0x2 & 0xc are zero while
        // 0x2 & 0xe is nonzero, so only content is re-read and the EditText text is reset.
        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd is the title bit, the view model bit and the full-refresh bit.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Moves slot 0 onto the current title field, so an old view model's title no
                    // longer triggers rebinds; with no view model the title text becomes null.
                    updateRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // Mask 0xc is the view model or full refresh only: the commands are plain fields with
            // no change listener, so they are re-read only when the view model is replaced.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saveEditTextOnClickCommand
                        viewModelSaveEditTextOnClickCommand = viewModel.saveEditTextOnClickCommand;
                        // read viewModel.backOnClickCommand
                        viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }
                    // Moves slot 1 onto the current content field; with a null view model the
                    // EditText is given null text.
                    updateRegistration(1, viewModelContent);

                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Also runs after typing: the inverse listener sets content, the field callback sets
            // 0x2, and the value comes back through here.
            TextViewBindingAdapter.setText(this.activitySingleEditTextEtContent, viewModelContentGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is the same object on every pass, so it is attached only on a full
            // refresh.
            TextViewBindingAdapter.setTextWatcher(this.activitySingleEditTextEtContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activitySingleEditTextEtContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            // Back goes to the image view and save to the second text view; both are re-applied
            // together under the same mask.
            ViewAdapter.onClickCommand(this.mboundView3, viewModelSaveEditTextOnClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs when the title field changes, the view model is replaced, or on a full refresh.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
    }

    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEditTextBinding>inflate(inflater, R.layout.activity_edit_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return bind(inflater.inflate(R.layout.activity_edit_text, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEditTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view is rejected here, before the
        // constructor casts the found views.
        if (!"layout/activity_edit_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditTextBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Binds the single-edit-text screen layout to its view model: a title text, an editable content
 * text, and back and save click commands. Setters and observable-field callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and pushes only the affected values into the views. Text typed into the EditText
 * flows back through textAttrChangedListener into the view model's content field, whose change
 * notification then marks the content bit again. The static inflate and bind factories all end in
 * the constructor.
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

public class ActivitySingleEditTextExtraBinding extends android.databinding.ViewDataBinding  {

        /**
         * Both are null, so mapBindings finds views only through the tags in the layout, with no
         * included layouts or id-only views.
         */
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
        }
    @NonNull
    public final android.widget.EditText activitySingleEditTextEtContent;
    @NonNull
    private final android.widget.LinearLayout mContainer;
    @NonNull
    private final android.widget.ImageView mBackView;
    @NonNull
    private final android.widget.TextView mSaveView;
    @NonNull
    private final android.widget.TextView mTitleView;
    // variables
    @Nullable
    private com.prisania.tutorunion.ui.vm.SingleEditTextViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener textAttrChangedListener = new android.databinding.InverseBindingListener() {
        // Copies the EditText's current text into viewModel.content. It reads mViewModel at call
        // time, so a view model set later gets edits without a new watcher. If the view model or
        // its content field is null, the edit is dropped. Setting content notifies the field
        // registered in local slot 1, which marks bit 0x2 for the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(activitySingleEditTextEtContent);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel
            com.prisania.tutorunion.ui.vm.SingleEditTextViewModel viewModel = mViewModel;
            // viewModel.content
            android.databinding.ObservableField<java.lang.String> viewModelContent = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContentJavaLangObjectNull = (viewModel.content) != (null);
                if (viewModelContentJavaLangObjectNull) {




                    viewModelContent = viewModel.content;

                    viewModelContent.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    // Fields
    private long mDirtyFlags = -1;
    /**
     * mapBindings returns the five views by index: 0 container, 1 back, 2 title, 3 save, 4 the
     * EditText. The 2 passed to super reserves two observable-field slots: local id 0 for title
     * and 1 for content. The invalidateAll call at the end schedules the first full binding.
     */
    public ActivitySingleEditTextExtraBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.activitySingleEditTextEtContent = (android.widget.EditText) bindings[4];
    this.activitySingleEditTextEtContent.setTag(null);
    this.mContainer = (android.widget.LinearLayout) bindings[0];
    this.mContainer.setTag(null);
    this.mBackView = (android.widget.ImageView) bindings[1];
    this.mBackView.setTag(null);
    this.mSaveView = (android.widget.TextView) bindings[3];
    this.mSaveView.setTag(null);
    this.mTitleView = (android.widget.TextView) bindings[2];
    this.mTitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assigning 0x8 alone is enough, because every mask tested in executeBindings (0xe, 0xd,
        // 0xc, 0x8) includes it. A full refresh therefore rewrites both texts and both commands
        // and attaches the text watcher. Before the first call the field holds -1, with all bits
        // set.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the initial -1, means executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is handled; any other id returns false and changes nothing. A value of
     * another type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.prisania.tutorunion.ui.vm.SingleEditTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in masks 0xe, 0xd and 0xc, so the next pass re-reads title, content and both
     * commands. It is not in 0x8, so the text watcher is not re-attached. Null is accepted: both
     * texts and both commands are then passed as null.
     */
    public void setViewModel(@Nullable com.prisania.tutorunion.ui.vm.SingleEditTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.prisania.tutorunion.ui.vm.SingleEditTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 for title and 1 for
        // content. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only field id 0, a change to the observable's whole value, sets bit 0x1; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(android.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // Same rule as for title, setting bit 0x2 for content.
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
        // Reading and zeroing the flags together under the lock means a change that arrives while
        // views are being written sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelSaveSingleEditTextExtraOnClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelContent = null;
        com.prisania.tutorunion.ui.vm.SingleEditTextViewModel viewModel = mViewModel;


        // Mask 0xe covers content, viewModel and full refresh. Example: typing sets only 0x2, so
        // this block runs, while 0x2 & 0xd and 0x2 & 0xc are both 0, and title and commands are
        // skipped.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Re-registers local slot 1 on the current content field, so the listener follows
                // a replaced view model.
                updateRegistration(1, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
        }
        // Mask 0xd covers title, viewModel and full refresh; the title field is re-registered in
        // slot 0 in the same way.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // The commands are plain fields, not observables, so they are re-read only when the view
        // model is replaced or everything is invalidated (mask 0xc).
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.saveSingleEditTextExtraOnClickCommand
                    viewModelSaveSingleEditTextExtraOnClickCommand = viewModel.saveSingleEditTextExtraOnClickCommand;
                }
        }

        // Each view write uses the same mask as its read above, so a local left null by a skipped
        // read never reaches a view.
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.activitySingleEditTextEtContent, viewModelContentGet);
        }
        // The watcher feeding textAttrChangedListener is attached only on a full refresh (bit
        // 0x8), not again for each view model.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.activitySingleEditTextEtContent, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textAttrChangedListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mBackView, viewModelBackOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mSaveView, viewModelSaveSingleEditTextExtraOnClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, viewModelTitleGet);
        }
    }

    /**
     * With a parent, inflation goes through DataBindingUtil, which builds this binding from the
     * layout's root.
     */
    @NonNull
    public static ActivitySingleEditTextExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySingleEditTextExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySingleEditTextExtraBinding>inflate(inflater, R.layout.activity_single_edit_text_extra, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySingleEditTextExtraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then validates the root through bind.
     */
    @NonNull
    public static ActivitySingleEditTextExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_single_edit_text_extra, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySingleEditTextExtraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root's tag must equal this layout's marker string; any other tag, null included, throws
     * RuntimeException before a binding is built.
     */
    @NonNull
    public static ActivitySingleEditTextExtraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_single_edit_text_extra_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySingleEditTextExtraBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

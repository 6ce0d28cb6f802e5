/*
 * Binds the suggestion screen layout to its view model: an editable content text and four click
 * commands, for the picture, notice tip, back and save views. Bits in mDirtyFlags record what
 * changed. executeBindings takes and clears them under the lock and updates only the affected
 * views. Text typed into the EditText is written back to viewModel.content by
 * textAttrChangedListener, and that field's change notification sets the content bit for the next
 * pass. The static inflate and bind factories all end in the constructor.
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

public class ActivitySuggestionBinding extends android.databinding.ViewDataBinding  {

        /**
         * Both are null, so views are found only through layout tags.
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
    public final android.widget.EditText activitySuggestionEtContent;
    @NonNull
    public final com.gcssloop.widget.RCImageView activitySuggestionIvPic;
    @NonNull
    public final android.widget.TextView itemPublicationNoticeTvTip;
    @NonNull
    private final android.widget.LinearLayout mContainer;
    @NonNull
    private final android.widget.ImageView mBackView;
    @NonNull
    private final android.widget.TextView mSaveView;
    // variables
    @Nullable
    private com.prisania.tutorunion.ui.vm.SuggestionViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener textAttrChangedListener = new android.databinding.InverseBindingListener() {
        // Pushes the EditText text into viewModel.content, looking up mViewModel when the edit
        // happens. A null view model or null content field drops the edit. Setting content
        // notifies local slot 0, which marks bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(activitySuggestionEtContent);
            // localize variables for thread safety
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel
            com.prisania.tutorunion.ui.vm.SuggestionViewModel viewModel = mViewModel;
            // viewModel.content
            android.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelContent = viewModel.content;

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {
                    // viewModel.content.set((java.lang.String) callbackArg_0)
                    viewModelContent.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    // Fields
    private long mDirtyFlags = -1;
    /**
     * mapBindings returns six views by index: 0 container, 1 back, 2 save, 3 the EditText, 4
     * picture, 5 notice tip. The 1 passed to super reserves one observable slot, local id 0, used
     * for content.
     */
    public ActivitySuggestionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.activitySuggestionEtContent = (android.widget.EditText) bindings[3];
    this.activitySuggestionEtContent.setTag(null);
    this.activitySuggestionIvPic = (com.gcssloop.widget.RCImageView) bindings[4];
    this.activitySuggestionIvPic.setTag(null);
    this.itemPublicationNoticeTvTip = (android.widget.TextView) bindings[5];
    this.itemPublicationNoticeTvTip.setTag(null);
    this.mContainer = (android.widget.LinearLayout) bindings[0];
    this.mContainer.setTag(null);
    this.mBackView = (android.widget.ImageView) bindings[1];
    this.mBackView.setTag(null);
    this.mSaveView = (android.widget.TextView) bindings[2];
    this.mSaveView.setTag(null);
    setRootTag(root);
    invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // 0x4 is in every mask tested in executeBindings (0x7, 0x6, 0x4). A full refresh therefore
        // rewrites the text, attaches the watcher and sets all four click commands.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is handled; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.prisania.tutorunion.ui.vm.SuggestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in masks 0x7 and 0x6, so the next pass re-reads content and all four commands. It
     * is not in 0x4, so the watcher is not re-attached.
     */
    public void setViewModel(@Nullable com.prisania.tutorunion.ui.vm.SuggestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.prisania.tutorunion.ui.vm.SuggestionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the content field registered in executeBindings; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(android.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // Only field id 0, a whole-value change, marks content dirty with bit 0x1.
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
        // Snapshot and clear under the lock, so a change arriving mid-pass sets a new bit rather
        // than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelChoosePicOnClickCommand = null;
        java.lang.String viewModelContentGet = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelLookProtocolOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelSaveSuggestionOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.SuggestionViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelContent = null;


        // Every defined bit lies in 0x7, so this block runs on any pass, and content is always
        // re-read and re-registered.
        if ((dirtyFlags & 0x7L) != 0) {



                // Commands are read only when the view model was replaced or everything was
                // invalidated. Example: typing sets 0x1, and 0x1 & 0x6 is 0, so the commands stay
                // null here.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.choosePicOnClickCommand
                    viewModelChoosePicOnClickCommand = viewModel.choosePicOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.lookProtocolOnClickCommand
                    viewModelLookProtocolOnClickCommand = viewModel.lookProtocolOnClickCommand;
                    // read viewModel.saveSuggestionOnClickCommand
                    viewModelSaveSuggestionOnClickCommand = viewModel.saveSuggestionOnClickCommand;
                }
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Slot 0 is moved to the current content field, so notifications follow a replaced
                // view model.
                updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.activitySuggestionEtContent, viewModelContentGet);
        }
        // The watcher is attached once per full refresh. Its listener looks up mViewModel itself,
        // so a later view model needs no new watcher.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.activitySuggestionEtContent, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textAttrChangedListener);
        }
        // Same mask as the command reads, so the null locals left by a skipped read never reach
        // the four views.
        if ((dirtyFlags & 0x6L) != 0) {

            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activitySuggestionIvPic, viewModelChoosePicOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemPublicationNoticeTvTip, viewModelLookProtocolOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mBackView, viewModelBackOnClickCommand, false);
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mSaveView, viewModelSaveSuggestionOnClickCommand, false);
        }
    }

    @NonNull
    public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySuggestionBinding>inflate(inflater, R.layout.activity_suggestion, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then validates the root through bind.
     */
    @NonNull
    public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_suggestion, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySuggestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root's tag must equal this layout's marker string; any other tag, null included, throws
     * RuntimeException before the constructor runs.
     */
    @NonNull
    public static ActivitySuggestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_suggestion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySuggestionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the introduction-editing layout. It finds the editor, the formatting buttons, the back
 * image and an editable title once, and keeps the title in two-way sync with
 * RichTextViewModel.title. Replacing the view model or a change report from its title sets a dirty
 * bit and leads to a rebind. executeBindings then points the observation slot at the current title
 * field, copies the field's value into titleText and, on a full invalidation, attaches a text
 * watcher. That watcher, titleTextAttrChanged, pushes each user edit of the title back into the
 * model. The static inflate and bind methods build instances and check the root's tag.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.RichTextViewModel;

public class ActivityRichTextIntroduceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 and 1, the root and titleText, have no entry here, so the ids fill slots 2 to
        // 31.
        sViewsWithIds.put(R.id.activity_rich_text_introduce_iv_back, 2);
        sViewsWithIds.put(R.id.activity_rich_text_tv_ok, 3);
        sViewsWithIds.put(R.id.editor, 4);
        sViewsWithIds.put(R.id.action_insert_image, 5);
        sViewsWithIds.put(R.id.action_undo, 6);
        sViewsWithIds.put(R.id.action_redo, 7);
        sViewsWithIds.put(R.id.action_bold, 8);
        sViewsWithIds.put(R.id.action_italic, 9);
        sViewsWithIds.put(R.id.action_superscript, 10);
        sViewsWithIds.put(R.id.action_subscript, 11);
        sViewsWithIds.put(R.id.action_strikethrough, 12);
        sViewsWithIds.put(R.id.action_underline, 13);
        sViewsWithIds.put(R.id.action_heading1, 14);
        sViewsWithIds.put(R.id.action_heading2, 15);
        sViewsWithIds.put(R.id.action_heading3, 16);
        sViewsWithIds.put(R.id.action_heading4, 17);
        sViewsWithIds.put(R.id.action_heading5, 18);
        sViewsWithIds.put(R.id.action_heading6, 19);
        sViewsWithIds.put(R.id.action_txt_color, 20);
        sViewsWithIds.put(R.id.action_bg_color, 21);
        sViewsWithIds.put(R.id.action_indent, 22);
        sViewsWithIds.put(R.id.action_outdent, 23);
        sViewsWithIds.put(R.id.action_align_left, 24);
        sViewsWithIds.put(R.id.action_align_center, 25);
        sViewsWithIds.put(R.id.action_align_right, 26);
        sViewsWithIds.put(R.id.action_insert_bullets, 27);
        sViewsWithIds.put(R.id.action_insert_numbers, 28);
        sViewsWithIds.put(R.id.action_blockquote, 29);
        sViewsWithIds.put(R.id.action_insert_link, 30);
        sViewsWithIds.put(R.id.action_insert_checkbox, 31);
    }
    // views
    @NonNull
    public final android.widget.ImageButton actionAlignCenter;
    @NonNull
    public final android.widget.ImageButton actionAlignLeft;
    @NonNull
    public final android.widget.ImageButton actionAlignRight;
    @NonNull
    public final android.widget.ImageButton actionBgColor;
    @NonNull
    public final android.widget.ImageButton actionBlockquote;
    @NonNull
    public final android.widget.ImageButton actionBold;
    @NonNull
    public final android.widget.ImageButton actionHeading1;
    @NonNull
    public final android.widget.ImageButton actionHeading2;
    @NonNull
    public final android.widget.ImageButton actionHeading3;
    @NonNull
    public final android.widget.ImageButton actionHeading4;
    @NonNull
    public final android.widget.ImageButton actionHeading5;
    @NonNull
    public final android.widget.ImageButton actionHeading6;
    @NonNull
    public final android.widget.ImageButton actionIndent;
    @NonNull
    public final android.widget.ImageButton actionInsertBullets;
    @NonNull
    public final android.widget.ImageButton actionInsertCheckbox;
    @NonNull
    public final android.widget.TextView actionInsertImage;
    @NonNull
    public final android.widget.ImageButton actionInsertLink;
    @NonNull
    public final android.widget.ImageButton actionInsertNumbers;
    @NonNull
    public final android.widget.ImageButton actionItalic;
    @NonNull
    public final android.widget.ImageButton actionOutdent;
    @NonNull
    public final android.widget.ImageButton actionRedo;
    @NonNull
    public final android.widget.ImageButton actionStrikethrough;
    @NonNull
    public final android.widget.ImageButton actionSubscript;
    @NonNull
    public final android.widget.ImageButton actionSuperscript;
    @NonNull
    public final android.widget.ImageButton actionTxtColor;
    @NonNull
    public final android.widget.ImageButton actionUnderline;
    @NonNull
    public final android.widget.ImageButton actionUndo;
    @NonNull
    public final android.widget.ImageView activityRichTextIntroduceIvBack;
    @NonNull
    public final android.widget.TextView activityRichTextTvOk;
    @NonNull
    public final jp.wasabeef.richeditor.RichEditor editor;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Shows viewModel.title and is the source of edits written back to it. It is private, so other
     * code reaches the title only through the model.
     */
    @NonNull
    private final TextView titleText;
    // variables
    @Nullable
    private RichTextViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener titleTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when titleText's text changes. It reads the current text as a String and stores it
        // in viewModel.title. Nothing happens when no model is set or the model's title field is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            //         is viewModel.title.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.prisania.tutorunion.ui.vm.RichTextViewModel viewModel = mViewModel;

            // mViewModel is read once into a local, so the null check and the write use the same
            // model even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.title != null
                boolean viewModelTitleJavaLangObjectNull = false;
                // viewModel.title
                android.databinding.ObservableField<java.lang.String> viewModelTitle = viewModel.title;

                // The title field is checked separately, because a model may exist with its title
                // field still null.
                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    viewModelTitle.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Bit 0x1 marks a change in the title's content, 0x2 a replaced view model and 0x4 a full
     * invalidation. The constructor's invalidateAll replaces this all-ones start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityRichTextIntroduceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observation slot, slot 0, which executeBindings fills with
        // viewModel.title.
        super(bindingComponent, root, 1);
        // 32 slots: the root, titleText and the 30 mapped ids. Each cast must match the view type
        // found in its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.actionAlignCenter = (android.widget.ImageButton) bindings[25];
        this.actionAlignLeft = (android.widget.ImageButton) bindings[24];
        this.actionAlignRight = (android.widget.ImageButton) bindings[26];
        this.actionBgColor = (android.widget.ImageButton) bindings[21];
        this.actionBlockquote = (android.widget.ImageButton) bindings[29];
        this.actionBold = (android.widget.ImageButton) bindings[8];
        this.actionHeading1 = (android.widget.ImageButton) bindings[14];
        this.actionHeading2 = (android.widget.ImageButton) bindings[15];
        this.actionHeading3 = (android.widget.ImageButton) bindings[16];
        this.actionHeading4 = (android.widget.ImageButton) bindings[17];
        this.actionHeading5 = (android.widget.ImageButton) bindings[18];
        this.actionHeading6 = (android.widget.ImageButton) bindings[19];
        this.actionIndent = (android.widget.ImageButton) bindings[22];
        this.actionInsertBullets = (android.widget.ImageButton) bindings[27];
        this.actionInsertCheckbox = (android.widget.ImageButton) bindings[31];
        this.actionInsertImage = (android.widget.TextView) bindings[5];
        this.actionInsertLink = (android.widget.ImageButton) bindings[30];
        this.actionInsertNumbers = (android.widget.ImageButton) bindings[28];
        this.actionItalic = (android.widget.ImageButton) bindings[9];
        this.actionOutdent = (android.widget.ImageButton) bindings[23];
        this.actionRedo = (android.widget.ImageButton) bindings[7];
        this.actionStrikethrough = (android.widget.ImageButton) bindings[12];
        this.actionSubscript = (android.widget.ImageButton) bindings[11];
        this.actionSuperscript = (android.widget.ImageButton) bindings[10];
        this.actionTxtColor = (android.widget.ImageButton) bindings[20];
        this.actionUnderline = (android.widget.ImageButton) bindings[13];
        this.actionUndo = (android.widget.ImageButton) bindings[6];
        this.activityRichTextIntroduceIvBack = (android.widget.ImageView) bindings[2];
        this.activityRichTextTvOk = (android.widget.TextView) bindings[3];
        this.editor = (jp.wasabeef.richeditor.RichEditor) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used on the root and on titleText; the title
        // has no id mapping, so its tag is cleared the same way.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which both fills the title and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both tests in executeBindings, the 0x7 mask for the title
                // text and the 0x4 mask for the watcher.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only id 1 is accepted, and any other id returns false. A value that is not a
            // RichTextViewModel fails the cast.
            setViewModel((com.prisania.tutorunion.ui.vm.RichTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the model-replaced bit, notifies property listeners for id 1 and schedules a rebind. A
     * null model is allowed; the next pass then drops the title registration and passes null to
     * setText.
     */
    public void setViewModel(@Nullable com.prisania.tutorunion.ui.vm.RichTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.prisania.tutorunion.ui.vm.RichTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered slot and always holds the current viewModel.title, so
            // the cast matches.
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only property id 0 marks the title dirty. Any other id leaves the flags unchanged and
        // returns false, so no rebind follows from it.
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
        // Reads and zeroes the flags under the lock, so a change reported during this pass sets
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.prisania.tutorunion.ui.vm.RichTextViewModel viewModel = mViewModel;

        // Any of the three bits means the shown title may be stale. For example, flags 0x2 after
        // setViewModel give 0x2 & 0x7 = 2, so the new model's title is read, while flags of 0 skip
        // the whole block.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Moves slot 0 to the title field in use now, or clears it when that is null.
                // Changes in a field the binding no longer shows then stop marking it dirty.
                updateRegistration(0, viewModelTitle);


                // With no model or no title field, viewModelTitleGet stays null and null reaches
                // setText below.
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // Uses the same mask as the read above, so the text is only written when the title was
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // Only a full invalidation attaches the watcher. It is set on the constructor's pass, and
        // a later setViewModel, which sets 0x2, leaves the existing watcher in place.
        if ((dirtyFlags & 0x4L) != 0) {

            // The before, on and after callbacks are passed as null, so titleTextAttrChanged is
            // the only reaction to edits of the title.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextAttrChanged);
        }
    }
    @NonNull
    public static ActivityRichTextIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component and otherwise behaves like the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRichTextIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id passed here is what makes the returned binding of this class.
        return android.databinding.DataBindingUtil.<ActivityRichTextIntroduceBinding>inflate(inflater, com.prisania.tutorunion.R.layout.activity_rich_text_introduce, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRichTextIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRichTextIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes the root through bind so its tag
        // is checked.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_rich_text_introduce, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRichTextIntroduceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRichTextIntroduceBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag, or none, throws with that
        // tag shown in the message.
        if (!"layout/activity_rich_text_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRichTextIntroduceBinding(bindingComponent, view);
    }
}

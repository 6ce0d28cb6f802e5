/*
 * Binds the rich-text editing layout to Java fields. It finds the back image, the OK text, the
 * RichEditor and the formatting buttons once, at construction, and exposes them as final public
 * fields. A RichTextViewModel can be stored and read back, but no binding here reads it, so
 * executeBindings only takes and clears the dirty flags. Instances come from the static inflate
 * overloads, which all end in DataBindingUtil.inflate or bind. bind rejects any root view whose
 * tag does not name this layout.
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

import com.prisania.tutorunion.R;

public class ActivityRichTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_rich_text_iv_back, 1);
        sViewsWithIds.put(R.id.activity_rich_text_tv_ok, 2);
        sViewsWithIds.put(R.id.editor, 3);
        sViewsWithIds.put(R.id.action_insert_image, 4);
        sViewsWithIds.put(R.id.action_undo, 5);
        sViewsWithIds.put(R.id.action_redo, 6);
        sViewsWithIds.put(R.id.action_bold, 7);
        sViewsWithIds.put(R.id.action_italic, 8);
        sViewsWithIds.put(R.id.action_superscript, 9);
        sViewsWithIds.put(R.id.action_subscript, 10);
        sViewsWithIds.put(R.id.action_strikethrough, 11);
        sViewsWithIds.put(R.id.action_underline, 12);
        sViewsWithIds.put(R.id.action_heading1, 13);
        sViewsWithIds.put(R.id.action_heading2, 14);
        sViewsWithIds.put(R.id.action_heading3, 15);
        sViewsWithIds.put(R.id.action_heading4, 16);
        sViewsWithIds.put(R.id.action_heading5, 17);
        sViewsWithIds.put(R.id.action_heading6, 18);
        sViewsWithIds.put(R.id.action_txt_color, 19);
        sViewsWithIds.put(R.id.action_bg_color, 20);
        sViewsWithIds.put(R.id.action_indent, 21);
        sViewsWithIds.put(R.id.action_outdent, 22);
        sViewsWithIds.put(R.id.action_align_left, 23);
        sViewsWithIds.put(R.id.action_align_center, 24);
        sViewsWithIds.put(R.id.action_align_right, 25);
        sViewsWithIds.put(R.id.action_insert_bullets, 26);
        sViewsWithIds.put(R.id.action_insert_numbers, 27);
        sViewsWithIds.put(R.id.action_blockquote, 28);
        sViewsWithIds.put(R.id.action_insert_link, 29);
        sViewsWithIds.put(R.id.action_insert_checkbox, 30);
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
    public final android.widget.ImageView activityRichTextIvBack;
    @NonNull
    public final android.widget.TextView activityRichTextTvOk;
    @NonNull
    public final jp.wasabeef.richeditor.RichEditor editor;
    // variables
    @Nullable
    private com.prisania.tutorunion.ui.vm.RichTextViewModel mViewModel;

    /**
     * Every bit starts set, but the constructor's invalidateAll replaces this value before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Fills every view field from one walk of the root's tree, then schedules a first rebind, so
     * the fields are usable as soon as the constructor returns.
     */
    public ActivityRichTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this layout watches no observable fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        // 31 is the array size: one slot for the root plus the 30 ids mapped above. Each cast
        // below must match the view type in that slot, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.actionAlignCenter = (android.widget.ImageButton) bindings[24];
        this.actionAlignLeft = (android.widget.ImageButton) bindings[23];
        this.actionAlignRight = (android.widget.ImageButton) bindings[25];
        this.actionBgColor = (android.widget.ImageButton) bindings[20];
        this.actionBlockquote = (android.widget.ImageButton) bindings[28];
        this.actionBold = (android.widget.ImageButton) bindings[7];
        this.actionHeading1 = (android.widget.ImageButton) bindings[13];
        this.actionHeading2 = (android.widget.ImageButton) bindings[14];
        this.actionHeading3 = (android.widget.ImageButton) bindings[15];
        this.actionHeading4 = (android.widget.ImageButton) bindings[16];
        this.actionHeading5 = (android.widget.ImageButton) bindings[17];
        this.actionHeading6 = (android.widget.ImageButton) bindings[18];
        this.actionIndent = (android.widget.ImageButton) bindings[21];
        this.actionInsertBullets = (android.widget.ImageButton) bindings[26];
        this.actionInsertCheckbox = (android.widget.ImageButton) bindings[30];
        this.actionInsertImage = (android.widget.TextView) bindings[4];
        this.actionInsertLink = (android.widget.ImageButton) bindings[29];
        this.actionInsertNumbers = (android.widget.ImageButton) bindings[27];
        this.actionItalic = (android.widget.ImageButton) bindings[8];
        this.actionOutdent = (android.widget.ImageButton) bindings[22];
        this.actionRedo = (android.widget.ImageButton) bindings[6];
        this.actionStrikethrough = (android.widget.ImageButton) bindings[11];
        this.actionSubscript = (android.widget.ImageButton) bindings[10];
        this.actionSuperscript = (android.widget.ImageButton) bindings[9];
        this.actionTxtColor = (android.widget.ImageButton) bindings[19];
        this.actionUnderline = (android.widget.ImageButton) bindings[12];
        this.actionUndo = (android.widget.ImageButton) bindings[5];
        this.activityRichTextIvBack = (android.widget.ImageView) bindings[1];
        this.activityRichTextTvOk = (android.widget.TextView) bindings[2];
        this.editor = (jp.wasabeef.richeditor.RichEditor) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then links the root
        // view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are replaced by this single flag,
                // which is still non-zero and so still counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a pass of executeBindings has not yet consumed the latest
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, and it is taken as the view model. For any other id nothing
     * is stored and false is returned so the caller can tell. A value of the wrong type fails the
     * cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.prisania.tutorunion.ui.vm.RichTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model only. It sets no dirty bit and schedules no rebind.
     */
    public void setViewModel(@Nullable com.prisania.tutorunion.ui.vm.RichTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public com.prisania.tutorunion.ui.vm.RichTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so every change report is declined with false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock that writers use, so a change reported
        // during the pass is kept for the next one. No view is updated from the flags here, and
        // afterwards hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRichTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRichTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally under root, and builds this binding type
        // for it. The cast holds only because the layout id passed is this class's own.
        return android.databinding.DataBindingUtil.<ActivityRichTextBinding>inflate(inflater, com.prisania.tutorunion.R.layout.activity_rich_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRichTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRichTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes the root through bind so its tag
        // is checked.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_rich_text, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRichTextBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRichTextBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. A view from another layout, or with
        // no tag at all, throws here with its tag in the message; a null tag prints as null.
        if (!"layout/activity_rich_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRichTextBinding(bindingComponent, view);
    }
}

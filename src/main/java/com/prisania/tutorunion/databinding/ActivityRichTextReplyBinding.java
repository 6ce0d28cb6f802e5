/*
 * Holds a direct reference to each view of the rich-text reply layout and binds one click command
 * from a RichTextReplyViewModel onto the tip text. The constructor maps the inflated tree into an
 * indexed array, stores each view in a field, and starts fully dirty so that the first binding
 * pass runs. setViewModel sets a dirty bit and requests a rebind. executeBindings later takes
 * those bits under the object's lock and reattaches the command. The static inflate and bind
 * factories are the entry points, and bind rejects any root whose tag does not name this layout.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.RichTextReplyViewModel;

import jp.wasabeef.richeditor.RichEditor;

public class ActivityRichTextReplyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageButton actionAlignCenter;
    @NonNull
    public final ImageButton actionAlignLeft;
    @NonNull
    public final ImageButton actionAlignRight;
    @NonNull
    public final ImageButton actionBgColor;
    @NonNull
    public final ImageButton actionBlockquote;
    @NonNull
    public final ImageButton actionBold;
    @NonNull
    public final ImageButton actionHeading1;
    @NonNull
    public final ImageButton actionHeading2;
    @NonNull
    public final ImageButton actionHeading3;
    @NonNull
    public final ImageButton actionHeading4;
    @NonNull
    public final ImageButton actionHeading5;
    @NonNull
    public final ImageButton actionHeading6;
    @NonNull
    public final ImageButton actionIndent;
    @NonNull
    public final ImageButton actionInsertBullets;
    @NonNull
    public final ImageButton actionInsertCheckbox;
    @NonNull
    public final TextView actionInsertImage;
    @NonNull
    public final ImageButton actionInsertLink;
    @NonNull
    public final ImageButton actionInsertNumbers;
    @NonNull
    public final ImageButton actionItalic;
    @NonNull
    public final ImageButton actionOutdent;
    @NonNull
    public final ImageButton actionRedo;
    @NonNull
    public final ImageButton actionStrikethrough;
    @NonNull
    public final ImageButton actionSubscript;
    @NonNull
    public final ImageButton actionSuperscript;
    @NonNull
    public final ImageButton actionTxtColor;
    @NonNull
    public final ImageButton actionUnderline;
    @NonNull
    public final ImageButton actionUndo;
    @NonNull
    public final ImageView activityRichTextReplyIvBack;
    @NonNull
    public final TextView activityRichTextTvOk;
    @NonNull
    public final RichEditor editor;
    @NonNull
    public final TextView itemPublicationNoticeTvTip;
    /**
     * Bit 0 (0x1) marks a changed view model and bit 1 (0x2) marks a full invalidate. The starting
     * value of -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears them.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private RichTextReplyViewModel mViewModel;

    static {
        // These slot numbers must match the indices the constructor reads back. A mismatch would
        // cast the wrong view or leave a field null.
        sViewsWithIds.put(R.id.activity_rich_text_reply_iv_back, 2);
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

    public ActivityRichTextReplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 32 covers index 0 for the root, index 1 for the tip text, and indices
        // 2 to 31 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.actionAlignCenter = (ImageButton) bindings[25];
        this.actionAlignLeft = (ImageButton) bindings[24];
        this.actionAlignRight = (ImageButton) bindings[26];
        this.actionBgColor = (ImageButton) bindings[21];
        this.actionBlockquote = (ImageButton) bindings[29];
        this.actionBold = (ImageButton) bindings[8];
        this.actionHeading1 = (ImageButton) bindings[14];
        this.actionHeading2 = (ImageButton) bindings[15];
        this.actionHeading3 = (ImageButton) bindings[16];
        this.actionHeading4 = (ImageButton) bindings[17];
        this.actionHeading5 = (ImageButton) bindings[18];
        this.actionHeading6 = (ImageButton) bindings[19];
        this.actionIndent = (ImageButton) bindings[22];
        this.actionInsertBullets = (ImageButton) bindings[27];
        this.actionInsertCheckbox = (ImageButton) bindings[31];
        this.actionInsertImage = (TextView) bindings[5];
        this.actionInsertLink = (ImageButton) bindings[30];
        this.actionInsertNumbers = (ImageButton) bindings[28];
        this.actionItalic = (ImageButton) bindings[9];
        this.actionOutdent = (ImageButton) bindings[23];
        this.actionRedo = (ImageButton) bindings[7];
        this.actionStrikethrough = (ImageButton) bindings[12];
        this.actionSubscript = (ImageButton) bindings[11];
        this.actionSuperscript = (ImageButton) bindings[10];
        this.actionTxtColor = (ImageButton) bindings[20];
        this.actionUnderline = (ImageButton) bindings[13];
        this.actionUndo = (ImageButton) bindings[6];
        this.activityRichTextReplyIvBack = (ImageView) bindings[2];
        this.activityRichTextTvOk = (TextView) bindings[3];
        this.editor = (RichEditor) bindings[4];
        this.itemPublicationNoticeTvTip = (TextView) bindings[1];
        // Only slots 0 and 1 have their tags cleared after lookup. The views filled from
        // sViewsWithIds keep their tags.
        this.itemPublicationNoticeTvTip.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view, so later lookups on that view can
        // find it.
        setRootTag(root);
        // This schedules the first pass. The click command is therefore applied even if no view
        // model is ever set, and in that case it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending view-model bit rather than adding to it. That is
            // harmless, because 0x2 on its own already passes the 0x3 test in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only id this binding accepts. Any other id returns false so the
        // caller knows the value was not taken. A non-null value of another type passed under id 1
        // fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((RichTextReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RichTextReplyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Example: with flags at 0, setting a model leaves them at 0x1. The next
            // executeBindings then computes 0x1 & 0x3 = 1 and rebinds.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id setVariable accepts, so observers of this binding are told
        // of the change before the rebind runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RichTextReplyViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so no field change is ever tracked
        // and this always reports nothing handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a bit set by setViewModel
        // after this snapshot survives for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelLookProtocolOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.RichTextReplyViewModel viewModel = mViewModel;

        // The mask 0x3 covers both the view-model bit and the full-invalidate bit. With a null
        // view model the command stays null, and null is what the tip view receives.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelLookProtocolOnClickCommand = viewModel.lookProtocolOnClickCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The tip text is the only view bound here. The toolbar buttons, the editor, the back
            // image and the OK text are only exposed as fields for other code to wire.
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemPublicationNoticeTvTip, viewModelLookProtocolOnClickCommand, false);
        }
    }
    @NonNull
    public static ActivityRichTextReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRichTextReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a root is given, DataBindingUtil performs both the inflation and the creation of
        // the binding.
        return (ActivityRichTextReplyBinding) DataBindingUtil.inflate(inflater, com.prisania.tutorunion.R.layout.activity_rich_text_reply, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRichTextReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRichTextReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and with attachToRoot set to false, then hands the view to bind
        // for the tag check.
        return bind(inflater.inflate(R.layout.activity_rich_text_reply, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRichTextReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRichTextReplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails this check and throws here. This keeps the
        // constructor's casts from meeting unexpected view types.
        if (!"layout/activity_rich_text_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prisania.tutorunion.databinding.ActivityRichTextReplyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

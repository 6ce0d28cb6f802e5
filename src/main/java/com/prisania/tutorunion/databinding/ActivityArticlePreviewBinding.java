/*
 * Binds the article preview screen to a RichTextViewModel, attaching only the back arrow's click
 * command; the OK button, title text and rich editor are exposed by id for the screen to drive
 * directly. setViewModel and invalidateAll set dirty bits and request a rebind, and
 * executeBindings consumes them to attach the command. The static inflate and bind methods build
 * instances after checking the root's layout tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.RichTextViewModel;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Connects the article preview layout to RichTextViewModel. Only the back button is bound; the OK
 * button, title and editor are reached by id. Dirty bits: 0x1 view model, 0x2 full refresh.
 */
public class ActivityArticlePreviewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views take slots 2 to 4; slot 0 is the root and slot 1 the back arrow.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_article_preview_tv_ok, 2);
        sViewsWithIds.put(R.id.activity_article_preview_tv_title, 3);
        sViewsWithIds.put(R.id.editor, 4);
    }
    // views
    @NonNull
    public final TextView activityArticlePreviewTvOk;
    @NonNull
    public final TextView activityArticlePreviewTvTitle;
    @NonNull
    public final RichEditor editor;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private RichTextViewModel mViewModel;

    public ActivityArticlePreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are tracked, so only setViewModel and invalidateAll can cause a
        // rebind.
        super(bindingComponent, root, 0);
        // Five slots are mapped in a single pass; the casts below must follow the slot numbers
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityArticlePreviewTvOk = (TextView) bindings[2];
        this.activityArticlePreviewTvTitle = (TextView) bindings[3];
        this.editor = (RichEditor) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        // Removes the mapping tag from the back arrow once it has been located.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ensures the first pass attaches the command, or null when no view model is set; it also
        // replaces the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x2, which the 0x3 mask in executeBindings matches.
                mDirtyFlags = 0x2L;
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
        // Accepts only variable id 1; a non-null object of another type throws ClassCastException
        // at the cast.
        if (1 == variableId) {
            setViewModel((RichTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RichTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model bit is or-ed in so a pending full refresh is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RichTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist because no fields are observed; returning false means no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock so changes made during binding set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.RichTextViewModel viewModel = mViewModel;

        // Both used bits fall inside 0x3, so each pass rereads the command; a null view model
        // leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The back arrow is rebound whenever the view model is replaced, e.g.
            // setViewModel(vm2) sets 0x1 and this line then attaches vm2's command.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityArticlePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityArticlePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityArticlePreviewBinding>inflate(inflater, R.layout.activity_article_preview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityArticlePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityArticlePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_article_preview, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityArticlePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityArticlePreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout makes bind throw RuntimeException.
        if (!"layout/activity_article_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityArticlePreviewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

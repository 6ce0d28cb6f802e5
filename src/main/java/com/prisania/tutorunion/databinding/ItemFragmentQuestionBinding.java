/*
 * Binds a question list item layout: a LinearLayout root with a title TextView, a content TextView
 * and an inner LinearLayout, which it exposes as typed fields. Instances come from inflate or
 * bind, and the constructor places each view through the static ID table. The dirty-flag methods
 * let the ViewDataBinding base class schedule passes. The item view model is only stored, and
 * executeBindings clears pending flags without setting any text.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.QuestionFragmentItemViewModel;

public class ItemFragmentQuestionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public final LinearLayout itemFragmentQuestionRtvQuestion;
    @NonNull
    public final TextView itemFragmentQuestionTwoContent;
    @NonNull
    public final TextView itemFragmentQuestionTwoTitle;
    /**
     * The private root view is located through its layout tag rather than an ID entry.
     */
    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private QuestionFragmentItemViewModel mViewModel;

    public ItemFragmentQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 for the tagged root, then the title at 1, the content at 2 and the inner
        // LinearLayout at 3, matching sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemFragmentQuestionRtvQuestion = (LinearLayout) bindings[3];
        this.itemFragmentQuestionTwoContent = (TextView) bindings[2];
        this.itemFragmentQuestionTwoTitle = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings already consumed; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass is requested here, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    /**
     * All bits are set at first; invalidateAll narrows this to 0x2, and executeBindings sets it to
     * zero.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @SuppressWarnings("RedundantIfStatement")
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 goes to setViewModel and must be a QuestionFragmentItemViewModel, or the cast
        // throws; other ids return false.
        if (1 == variableId) {
            setViewModel((QuestionFragmentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable QuestionFragmentItemViewModel viewModel) {
        // Keeps the reference only; nothing is marked dirty and no pass is requested, so the
        // TextViews keep whatever they already show.
        this.mViewModel = viewModel;
    }

    @Nullable
    public QuestionFragmentItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, since the constructor passed zero local fields, so
        // nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the shared lock means an invalidateAll that arrives
            // afterwards still causes a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds; attachToRoot decides whether the item
        // is added to root at once.
        return (ItemFragmentQuestionBinding)DataBindingUtil.<ItemFragmentQuestionBinding>inflate(inflater, com.prisania.tutorunion.R.layout.item_fragment_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.item_fragment_question, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFragmentQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything but this layout's exact tag string, including null, throws a RuntimeException.
        if (!"layout/item_fragment_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFragmentQuestionBinding(bindingComponent, view);
    }
    /**
     * Slot numbers start at 1 because slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_fragment_question_two_title, 1);
        sViewsWithIds.put(R.id.item_fragment_question_two_content, 2);
        sViewsWithIds.put(R.id.item_fragment_question_rtv_question, 3);
    }
}

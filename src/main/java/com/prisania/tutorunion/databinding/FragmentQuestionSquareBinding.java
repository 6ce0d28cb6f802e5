/*
 * Binds the fragment_question_square layout: a static id table tells the data-binding runtime
 * which views to collect, the constructor copies each collected view into a public field, and the
 * static inflate and bind factories are the ways to get an instance. A
 * QuestionSquareFragmentViewModel can be stored and read back, but executeBindings writes nothing
 * to the views, so a rebind pass only clears the dirty flags. bind checks that the root's tag
 * names this layout before it constructs anything.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.QuestionSquareFragmentViewModel;

public class FragmentQuestionSquareBinding extends
                                           ViewDataBinding {
    /**
     * Null because no included layout adds bindings of its own to this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the ids take slots 1 to 9 and the array size given in the constructor is 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_question_linear_condition, 1);
        sViewsWithIds.put(R.id.fragment_question_square_linear_type, 2);
        sViewsWithIds.put(R.id.fragment_question_square_tv_type, 3);
        sViewsWithIds.put(R.id.fragment_question_square_linear_default, 4);
        sViewsWithIds.put(R.id.fragment_question_square_tv_default, 5);
        sViewsWithIds.put(R.id.fragment_question_square_linear_invite, 6);
        sViewsWithIds.put(R.id.fragment_question_square_tv_invite, 7);
        sViewsWithIds.put(R.id.fragment_question_square_swipeLayout, 8);
        sViewsWithIds.put(R.id.fragment_question_square_recycler, 9);
    }

    /**
     * Each view field is set once in the constructor from its id's slot. For example,
     * fragment_question_linear_condition has slot 1, so this field is bindings[1].
     */
    @NonNull
    public final LinearLayout fragmentQuestionLinearCondition;
    @NonNull
    public final LinearLayout fragmentQuestionSquareLinearDefault;
    @NonNull
    public final LinearLayout fragmentQuestionSquareLinearInvite;
    @NonNull
    public final LinearLayout fragmentQuestionSquareLinearType;
    @NonNull
    public final RecyclerView fragmentQuestionSquareRecycler;
    @NonNull
    public final SwipeRefreshLayout fragmentQuestionSquareSwipeLayout;
    @NonNull
    public final TextView fragmentQuestionSquareTvDefault;
    @NonNull
    public final TextView fragmentQuestionSquareTvInvite;
    @NonNull
    public final TextView fragmentQuestionSquareTvType;
    // variables

    @Nullable
    private QuestionSquareFragmentViewModel mViewModel;

    /**
     * Any nonzero value means a rebind is pending. invalidateAll sets it, executeBindings clears
     * it, and every access holds the lock on this.
     */
    private long mDirtyFlags;
    // values

    @NonNull
    private final LinearLayout mboundView0;

    public FragmentQuestionSquareBinding(@NonNull final DataBindingComponent bindingComponent,
                                         @NonNull final View root) {
        // No observable fields are registered, which is why onFieldChange can just return false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the view tree under root. The root lands in slot 0 and every view whose id is in
        // sViewsWithIds lands in the slot listed there.
        final Object[] bindings = ViewDataBinding
                .mapBindings(bindingComponent, root, 10, FragmentQuestionSquareBinding.sIncludes,
                             FragmentQuestionSquareBinding.sViewsWithIds);
        // The casts follow the slots, not the field order. If a view in the layout changes type,
        // the matching cast throws ClassCastException here.
        this.fragmentQuestionLinearCondition = (LinearLayout) bindings[1];
        this.fragmentQuestionSquareLinearDefault = (LinearLayout) bindings[4];
        this.fragmentQuestionSquareLinearInvite = (LinearLayout) bindings[6];
        this.fragmentQuestionSquareLinearType = (LinearLayout) bindings[2];
        this.fragmentQuestionSquareRecycler = (RecyclerView) bindings[9];
        this.fragmentQuestionSquareSwipeLayout = (SwipeRefreshLayout) bindings[8];
        this.fragmentQuestionSquareTvDefault = (TextView) bindings[5];
        this.fragmentQuestionSquareTvInvite = (TextView) bindings[7];
        this.fragmentQuestionSquareTvType = (TextView) bindings[3];
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
        // Stores this binding on the root view so that DataBindingUtil can find it again from the
        // view.
        this.setRootTag(root);

        // Replaces the -1 set above and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags instead of adding a bit, because hasPendingBindings only tests
            // for nonzero.
            this.mDirtyFlags = 2L;
        }
        // Called outside the lock. It schedules the pass that ends in executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only variable id 1 is accepted. A value of the wrong type throws ClassCastException in
        // the cast, null is stored as it is, and any other id returns false so the caller knows
        // this layout has no such variable.
        boolean variableSet = true;
        if (1 == variableId) {
            this.setViewModel((QuestionSquareFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model. No flag is set and no rebind is requested, since executeBindings
     * reads nothing from it.
     */
    public void setViewModel(@Nullable final QuestionSquareFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public QuestionSquareFragmentViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, then has no view to update.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // batch finished
    }

    /**
     * Falls back to the default DataBindingComponent, which may be null.
     */
    @NonNull
    public static FragmentQuestionSquareBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup root,
                                                        final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout under the given parent and builds this binding for the
     * layout's root view, even when attachToRoot adds that view to root.
     */
    @NonNull
    public static FragmentQuestionSquareBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil
                .<FragmentQuestionSquareBinding>inflate(inflater, R.layout.fragment_question_square,
                                                        root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root's XML layout parameters are not applied. The caller
     * must attach the view itself.
     */
    @NonNull
    public static FragmentQuestionSquareBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuestionSquareBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater
                            .inflate(R.layout.fragment_question_square, (ViewGroup) null, false),
                    bindingComponent);
    }

    @NonNull
    public static FragmentQuestionSquareBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuestionSquareBinding bind(
            @NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails this test. For example, a view inflated from
        // fragment_search_gym carries that layout's tag and ends in the exception below.
        if ("layout/fragment_question_square_0".equals(view.getTag())) {
            return new FragmentQuestionSquareBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}

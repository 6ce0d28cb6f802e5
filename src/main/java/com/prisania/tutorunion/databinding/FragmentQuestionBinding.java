/*
 * Binds the fragment_question layout to a QuestionFragmentViewModel, attaching the model's search
 * and ask-question BindingCommands as click handlers on two ImageViews. The tab layout and
 * FrameLayout are found by ID and exposed publicly but receive nothing from the model. The
 * constructor marks everything dirty and schedules a first bind. setViewModel sets bit 1L and
 * schedules another. executeBindings takes and clears the bits under the lock and binds both
 * commands again whenever bit 1L or 2L is set.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.QuestionFragmentViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;

public class FragmentQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final CustomSlidingTabLayout fragmentQuestionTab;
    /**
     * Bit 1L is set by setViewModel and bit 2L by invalidateAll, read and cleared under
     * synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private QuestionFragmentViewModel mViewModel;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_question_tab, 3);
        sViewsWithIds.put(R.id.frameLayout, 4);
    }

    public FragmentQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Five slots, indexes 0 to 4, covering the root, the two ImageViews and the two ID-located
        // views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        fragmentQuestionTab = ((CustomSlidingTabLayout) bindings[3]);
        frameLayout = ((FrameLayout) bindings[4]);
        mboundView0 = ((RelativeLayout) bindings[0]);
        // Clears the tag mapBindings used to find each tag-located view; the tab layout and
        // FrameLayout, found by ID, are left as they are.
        mboundView0.setTag(null);
        mboundView1 = ((ImageView) bindings[1]);
        mboundView1.setTag(null);
        mboundView2 = ((ImageView) bindings[2]);
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setViewModel((QuestionFragmentViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable QuestionFragmentViewModel ViewModel) {
        // Stores the model before setting bit 1L so the next pass reads it, notifies listeners of
        // property 1 and schedules a rebind; null is accepted and results in null commands being
        // bound.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public QuestionFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelAskQuestion = null;
        BindingCommand viewModelSearchOnClickCommand = null;
        QuestionFragmentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model both commands stay null, and null is passed to both views.
            if (viewModel != null) {
                viewModelAskQuestion = viewModel.askQuestion;
                viewModelSearchOnClickCommand = viewModel.searchOnClickCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 carries the search command and mboundView2 the ask-question command;
            // after invalidateAll, bit 2L alone makes both get bound again even if the model is
            // unchanged.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelSearchOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelAskQuestion, false);
        }
    }
    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentQuestionBinding>inflate(inflater, R.layout.fragment_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_question, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the actual tag when the view's tag is not the
        // fragment_question root tag, so a view from another layout is not read with these slot
        // indexes.
        if (!"layout/fragment_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuestionBinding(bindingComponent, view);
    }
}

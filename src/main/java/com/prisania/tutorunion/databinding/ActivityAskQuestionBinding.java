/*
 * Holds the views of the ask-question screen and wires four click commands from an
 * AskQuestionViewModel onto them. A caller gets an instance through inflate or bind, which checks
 * the root tag before the constructor maps the view tree into fields and schedules a first pass.
 * setViewModel stores the model, raises a dirty bit and requests a rebind. executeBindings later
 * takes and clears the flags under the object lock, reads the four commands and hands each to
 * ViewAdapter.onClickCommand. No observable is watched, so a command reassigned inside the model
 * after binding is only picked up when the model is set again or invalidateAll runs.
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
import com.prisania.tutorunion.ui.vm.AskQuestionViewModel;

/**
 * Connects the ask-question layout to AskQuestionViewModel: back, submit (submitAskQuestion), the
 * description row (toWriteRichText) and the notice link (lookProtocolOnClickCommand). The type and
 * title rows are handled by the activity. Dirty bits: 0x1 view model, 0x2 full refresh.
 */
public class ActivityAskQuestionBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that carry no binding expression the array slots 5–11 that mapBindings
     * fills; slots 0–4 come from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_ask_question_ll_reason, 5);
        sViewsWithIds.put(R.id.activity_ask_question_tv_reason, 6);
        sViewsWithIds.put(R.id.activity_ask_question_linear_type, 7);
        sViewsWithIds.put(R.id.activity_ask_question_tv_type, 8);
        sViewsWithIds.put(R.id.activity_ask_question_linear_title, 9);
        sViewsWithIds.put(R.id.activity_ask_question_tv_title, 10);
        sViewsWithIds.put(R.id.activity_ask_question_tv_desc, 11);
    }
    // views
    @NonNull
    public final LinearLayout activityAskQuestionLinearDesc;
    @NonNull
    public final LinearLayout activityAskQuestionLinearTitle;
    @NonNull
    public final LinearLayout activityAskQuestionLinearType;
    @NonNull
    public final LinearLayout activityAskQuestionLlReason;
    @NonNull
    public final TextView activityAskQuestionTvDesc;
    @NonNull
    public final TextView activityAskQuestionTvReason;
    @NonNull
    public final TextView activityAskQuestionTvSubmit;
    @NonNull
    public final TextView activityAskQuestionTvTitle;
    @NonNull
    public final TextView activityAskQuestionTvType;
    @NonNull
    public final TextView itemPublicationNoticeTvTip;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // variables
    @Nullable
    private AskQuestionViewModel mViewModel;

    public ActivityAskQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree into 12 slots: 0 is the root, 1 the back image, 2 submit, 3 the
        // description row, 4 the notice text, and 5–11 the id-mapped views; each cast below must
        // match the layout's view type or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityAskQuestionLinearDesc = (LinearLayout) bindings[3];
        // Only the bound views in slots 0–4 have their tags cleared after mapping; the id-mapped
        // views are left as they are.
        this.activityAskQuestionLinearDesc.setTag(null);
        this.activityAskQuestionLinearTitle = (LinearLayout) bindings[9];
        this.activityAskQuestionLinearType = (LinearLayout) bindings[7];
        this.activityAskQuestionLlReason = (LinearLayout) bindings[5];
        this.activityAskQuestionTvDesc = (TextView) bindings[11];
        this.activityAskQuestionTvReason = (TextView) bindings[6];
        this.activityAskQuestionTvSubmit = (TextView) bindings[2];
        this.activityAskQuestionTvSubmit.setTag(null);
        this.activityAskQuestionTvTitle = (TextView) bindings[10];
        this.activityAskQuestionTvType = (TextView) bindings[8];
        this.itemPublicationNoticeTvTip = (TextView) bindings[4];
        this.itemPublicationNoticeTvTip.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then replaces the
        // field's all-ones starting value with 0x2 and schedules the first executeBindings, so the
        // click adapters run even if setViewModel is never called, in which case they receive null
        // commands.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; since both checks in executeBindings test 0x3, a full
                // refresh also covers the view-model bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, and again after each
            // setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only id this binding accepts; any other id changes nothing and returns
        // false, so the caller can tell the variable does not belong to this layout.
        if (1 == variableId) {
            setViewModel((AskQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AskQuestionViewModel ViewModel) {
        // The model is stored before the bit is raised, so the pass scheduled by requestRebind
        // reads the new value; notifyPropertyChanged uses the same id 1 that setVariable accepts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AskQuestionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is no slot to dispatch and every call
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the flags and clears them inside one lock, so a setViewModel that lands
            // during this pass raises a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelSubmitAskQuestion = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelLookProtocolOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelToWriteRichText = null;
        com.prisania.tutorunion.ui.vm.AskQuestionViewModel viewModel = mViewModel;

        // Either bit leads to the same work: flags 0x1 after setViewModel or 0x2 after
        // invalidateAll both give a non-zero result against 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model all four commands stay null, and null is what the click adapter
                // receives for each view.
                if (viewModel != null) {
                    // read viewModel.submitAskQuestion
                    viewModelSubmitAskQuestion = viewModel.submitAskQuestion;
                    // read viewModel.lookProtocolOnClickCommand
                    viewModelLookProtocolOnClickCommand = viewModel.lookProtocolOnClickCommand;
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.toWriteRichText
                    viewModelToWriteRichText = viewModel.toWriteRichText;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.activityAskQuestionLinearDesc, viewModelToWriteRichText, false);
            ViewAdapter.onClickCommand(this.activityAskQuestionTvSubmit, viewModelSubmitAskQuestion, false);
            ViewAdapter.onClickCommand(this.itemPublicationNoticeTvTip, viewModelLookProtocolOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityAskQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAskQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAskQuestionBinding>inflate(inflater, R.layout.activity_ask_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAskQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAskQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_ask_question, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAskQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAskQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string; a view inflated from any other layout
        // fails here with a RuntimeException instead of a later cast error.
        if (!"layout/activity_ask_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAskQuestionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

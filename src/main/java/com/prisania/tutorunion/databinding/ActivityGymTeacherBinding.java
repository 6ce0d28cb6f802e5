/*
 * Connects the activity_gym_teacher layout to a GymTeacherViewModel. The view model's back and
 * add-star commands become click handlers on the back image and the add-star text, and its
 * toolbarTitle field is shown in the title text in both directions. mDirtyFlags keeps three bits:
 * 0x1 for a title field change, 0x2 for a new view model and 0x4 for a full invalidate. Each entry
 * point sets its bit under the object lock and requests a rebind. executeBindings then swaps the
 * bits out and updates only the views whose inputs are flagged. The swipe layout and recycler are
 * public for other code and get no values here.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.GymTeacherViewModel;

/**
 * Each instance wraps one inflated tree; mapBindings fills six slots, 0–3 from their tags and 4–5
 * from view ids.
 */
public class ActivityGymTeacherBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These views have ids but no binding expression: the swipe layout goes to slot 4 and the
        // recycler to slot 5.
        viewsWithIds.put(R.id.activity_gym_teacher_srl, 4);
        viewsWithIds.put(R.id.activity_gym_teacher_recycler, 5);
    }
    @NonNull
    public final RecyclerView activityGymTeacherRecycler;
    @NonNull
    public final SwipeRefreshLayout activityGymTeacherSrl;
    /**
     * Two-way title path. Once installed on titleText, each text change is read back as a String
     * and stored in viewModel.toolbarTitle; with no view model, or a null toolbarTitle, the change
     * stays only in the view.
     */
    private InverseBindingListener titleTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.toolbarTitle.get()
            String viewModelToolbarTitleGet = TextViewBindingAdapter.getTextString(titleText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            GymTeacherViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                    // viewModel.toolbarTitle != null
                    boolean viewModelToolbarTitleJavaLangObjectNull = false;
                    // viewModel.toolbarTitle
                    ObservableField<String> viewModelToolbarTitle = viewModel.toolbarTitle;

                    viewModelToolbarTitleJavaLangObjectNull = (viewModelToolbarTitle) != (null);
                    if (viewModelToolbarTitleJavaLangObjectNull) {




                        // Storing the text fires the field's callback, which raises flag 0x1 and
                        // schedules the text to be set again from the field.
                        viewModelToolbarTitle.set(((String) (viewModelToolbarTitleGet)));
                    }
            }
        }
    };
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView backImage;
    @NonNull
    private final TextView titleText;
    /**
     * Target of the add-star click command; it has no text binding.
     */
    @NonNull
    private final TextView addStarText;
    @Nullable
    private GymTeacherViewModel mViewModel;

    /**
     * Id of the single observed-field slot, reserved by the third argument to super.
     */
    private static final int VIEW_MODEL_TOOLBAR_TITLE = 0;
    /**
     * All bits are set at first, but invalidateAll in the constructor narrows this to 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityGymTeacherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six views are gathered; the casts below depend on this fixed slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.activityGymTeacherRecycler = ((RecyclerView) (bindings[5]));
        this.activityGymTeacherSrl = ((SwipeRefreshLayout) (bindings[4]));
        this.rootLayout = ((LinearLayout) (bindings[0]));
        this.rootLayout.setTag(null);
        this.backImage = ((ImageView) (bindings[1]));
        this.backImage.setTag(null);
        this.titleText = ((TextView) (bindings[2]));
        this.titleText.setTag(null);
        this.addStarText = ((TextView) (bindings[3]));
        // Each view found by tag has its tag cleared after lookup, the add-star text included.
        this.addStarText.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Queues a first full pass with flag 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A plain assignment is enough, because 0x4 alone passes every mask tested in
                // executeBindings (0x7, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                // Any unprocessed bit counts as pending.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 1 is the id of the viewModel variable
            if (1 == variableId) {
                // A value of the wrong type makes this cast throw ClassCastException.
                setViewModel((GymTeacherViewModel) variable);
            }
            else {
                // Unknown ids are reported as not set rather than thrown.
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable GymTeacherViewModel ViewModel) {
        // Null is accepted; the next pass then passes null for both click commands and for the
        // title text.
        this.mViewModel = ViewModel;
        synchronized (this) {
                mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners of variable 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public GymTeacherViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case VIEW_MODEL_TOOLBAR_TITLE :
                return onChangeViewModelToolbarTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitle(ObservableField<String> ViewModelToolbarTitle, int fieldId) {
        // 0 means the whole field changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A title change marks only bit 0x1, so neither click command nor the watcher
                    // is redone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field val viewModel.backOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        // field val viewModel.toolbarTitle.get()
        java.lang.String viewModelToolbarTitleGet = null;
        // field val viewModel.addStarTeacherOnClickCommand
        com.prisania.lib_core.binding.command.BindingCommand viewModelAddStarTeacherOnClickCommand = null;
        // field val viewModel.toolbarTitle
        ObservableField<String> viewModelToolbarTitle = null;
        // viewModel
        GymTeacherViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                    // Both click commands depend on the view model alone, so they are read only
                    // for bits 0x2 or 0x4. On a title-only pass they stay null, but the click
                    // block is skipped as well.
                    if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                        // read viewModel.backOnClickCommand
                        viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                        // read viewModel.addStarTeacherOnClickCommand
                        viewModelAddStarTeacherOnClickCommand = viewModel.addStarTeacherOnClickCommand;
                    }


                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.toolbarTitle;
                    }
                    // Re-points slot 0 at the current title field, dropping the old one when the
                    // view model or its field has changed; null leaves nothing observed.
                    updateRegistration(VIEW_MODEL_TOOLBAR_TITLE, viewModelToolbarTitle);


                    if (viewModelToolbarTitle != null) {
                        // read viewModel.toolbarTitle.get()
                        viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backImage, viewModelBackOnClickCommand, false);
            // With no view model, both views are given null commands.
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.addStarText, viewModelAddStarTeacherOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is null when there is no view model or no title field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelToolbarTitleGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on the 0x4 path, which the constructor always takes, and not on each
            // title or view model change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.toolbarTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/


    @NonNull
    public static ActivityGymTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout under root and returns its
        // binding.
        return DataBindingUtil.<ActivityGymTeacherBinding>inflate(inflater, R.layout.activity_gym_teacher, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGymTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_gym_teacher, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGymTeacherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGymTeacherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag does not name this layout, before any cast in the constructor.
        if (!"layout/activity_gym_teacher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGymTeacherBinding(bindingComponent, view);
    }
}

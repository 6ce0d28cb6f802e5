/*
 * Binds the activity_course_additional layout to a CourseViewModel, attaching the view model's
 * back and course-add click commands to an image and a text view. The constructor maps the
 * inflated tree into a five-slot array, keeps typed references and marks everything dirty.
 * setViewModel sets a dirty bit and asks for a rebind, and executeBindings later reads and clears
 * those bits under the instance lock before wiring the commands through ViewAdapter. The static
 * inflate and bind methods create instances, and bind rejects any view whose tag does not name
 * this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.CourseViewModel;

public class ActivityCourseAdditionalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The refresh layout and recycler are looked up by id into slots 3 and 4 of the
        // mapBindings array; slots 0 to 2 are found by their binding tags, which the constructor
        // then clears.
        sViewsWithIds.put(R.id.activity_course_additional_srl_refresh, 3);
        sViewsWithIds.put(R.id.activity_course_additional_recycler, 4);
    }
    // views
    @NonNull
    public final RecyclerView activityCourseAdditionalRecycler;
    @NonNull
    public final SwipeRefreshLayout activityCourseAdditionalSrlRefresh;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView backView;
    @NonNull
    private final TextView courseAddView;
    // variables
    @Nullable
    private CourseViewModel mViewModel;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityCourseAdditionalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 sizes the array, so every index read below (0 to 4) must stay under it.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityCourseAdditionalRecycler = (RecyclerView) bindings[4];
        this.activityCourseAdditionalSrlRefresh = (SwipeRefreshLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backView = (ImageView) bindings[1];
        this.backView.setTag(null);
        this.courseAddView = (TextView) bindings[2];
        this.courseAddView.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty so the first executeBindings pass runs even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything and bit 0x1 means the view model changed;
                // executeBindings tests mask 0x3, so either bit triggers the click wiring.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidation until executeBindings resets the flags to zero.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding knows; any other id returns false so the caller
        // can tell it was not handled, while a wrong object type for id 1 fails in the cast.
        if (1 == variableId) {
            setViewModel((CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CourseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR rather than assignment keeps a pending 0x2 invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public CourseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observable fields, so no field change ever causes a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a setViewModel during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field localVariables
        BindingCommand viewModelCourseAddOnClickCommand = null;
        BindingCommand viewModelBackOnClickCommand = null;
        CourseViewModel viewModel = mViewModel;

        // Example: after setViewModel only, flags are 0x1 and 0x1 & 0x3 is 1, so the commands are
        // read; with a null view model both stay null and the views are bound with null commands.
        if ((dirtyFlags & 0x3L) != 0) {
            // read localVariables from viewModel
            if (viewModel != null) {
                // read viewModel.courseAddOnClickCommand
                viewModelCourseAddOnClickCommand = viewModel.courseAddOnClickCommand;
                // read viewModel.backOnClickCommand
                viewModelBackOnClickCommand = viewModel.backOnClickCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.backView, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.courseAddView, viewModelCourseAddOnClickCommand, false);
        }
    }
    @NonNull
    public static ActivityCourseAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCourseAdditionalBinding)DataBindingUtil.<ActivityCourseAdditionalBinding>inflate(inflater, R.layout.activity_course_additional, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCourseAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_course_additional, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCourseAdditionalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseAdditionalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails this check and throws.
        if (!"layout/activity_course_additional_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseAdditionalBinding(bindingComponent, view);
    }
}

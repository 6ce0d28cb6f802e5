/*
 * Binds the course screen layout to a CourseViewModel: the constructor finds the views once, and
 * each later bind pass wires the two image views to the model's back and search click commands.
 * Views with ids are exposed as public fields for the screen's own code, while the root and the
 * two image views are held privately for binding. Changes are tracked as bits in mDirtyFlags under
 * the object's lock. setViewModel and invalidateAll set bits and request a rebind, and
 * executeBindings reads and clears them, then applies only what they call for. The static inflate
 * and bind methods build instances and reject views whose tag does not match this layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.CourseViewModel;

public class ActivityCourseBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-only view to its slot in the bindings array (slots 3 to 14); slots 0 to 2 hold
     * the root and the two image views, which are located by their binding tags, so the array
     * needs 15 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_course_tv_publish, 3);
        sViewsWithIds.put(R.id.activity_course_condition, 4);
        sViewsWithIds.put(R.id.activity_course_rl_choose_province, 5);
        sViewsWithIds.put(R.id.activity_course_tv_province, 6);
        sViewsWithIds.put(R.id.activity_course_rl_choose_type, 7);
        sViewsWithIds.put(R.id.activity_course_tv_type, 8);
        sViewsWithIds.put(R.id.activity_course_rl_choose_date, 9);
        sViewsWithIds.put(R.id.activity_course_tv_date, 10);
        sViewsWithIds.put(R.id.activity_course_rl_choose_default, 11);
        sViewsWithIds.put(R.id.activity_course_tv_default, 12);
        sViewsWithIds.put(R.id.activity_course_srl_refresh, 13);
        sViewsWithIds.put(R.id.activity_course_recycler, 14);
    }
    // views
    @NonNull
    public final LinearLayout activityCourseCondition;
    @NonNull
    public final RecyclerView activityCourseRecycler;
    @NonNull
    public final RelativeLayout activityCourseRlChooseDate;
    @NonNull
    public final RelativeLayout activityCourseRlChooseDefault;
    @NonNull
    public final RelativeLayout activityCourseRlChooseProvince;
    @NonNull
    public final RelativeLayout activityCourseRlChooseType;
    @NonNull
    public final SwipeRefreshLayout activityCourseSrlRefresh;
    @NonNull
    public final TextView activityCourseTvDate;
    @NonNull
    public final TextView activityCourseTvDefault;
    @NonNull
    public final TextView activityCourseTvProvince;
    @NonNull
    public final TextView activityCourseTvPublish;
    @NonNull
    public final TextView activityCourseTvType;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    // variables
    @Nullable
    private CourseViewModel mViewModel;


    /**
     * Bit 0x1 means the view model was replaced and bit 0x2 means a full rebind. The initial -1
     * sets every bit, but the constructor's invalidateAll overwrites it with exactly 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 is the number of observed fields; nothing is watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.activityCourseCondition = (LinearLayout) bindings[4];
        this.activityCourseRecycler = (RecyclerView) bindings[14];
        this.activityCourseRlChooseDate = (RelativeLayout) bindings[9];
        this.activityCourseRlChooseDefault = (RelativeLayout) bindings[11];
        this.activityCourseRlChooseProvince = (RelativeLayout) bindings[5];
        this.activityCourseRlChooseType = (RelativeLayout) bindings[7];
        this.activityCourseSrlRefresh = (SwipeRefreshLayout) bindings[13];
        this.activityCourseTvDate = (TextView) bindings[10];
        this.activityCourseTvDefault = (TextView) bindings[12];
        this.activityCourseTvProvince = (TextView) bindings[6];
        this.activityCourseTvPublish = (TextView) bindings[3];
        this.activityCourseTvType = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags served only to locate these views during mapBindings and are cleared once each
        // view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // The root is tagged before invalidateAll, so the first bind pass is only scheduled after
        // every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full rebind covers whatever other bits were
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any set call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id leaves state untouched and returns false. A
        // value of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model is stored before the bit is set, so a bind pass that sees bit 0x1 also
            // sees the new model.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so a change that arrives during
        // this pass sets fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        CourseViewModel viewModel = mViewModel;
        // viewModel.backOnClickCommand
        BindingCommand viewModelBackOnClickCommand = null;
        // viewModel.searchOnClickCommand
        BindingCommand viewModelSearchOnClickCommand = null;



        // Either bit re-reads both commands. For example, after the constructor the flags are 0x2
        // and 0x2 & 0x3 is nonzero, so the commands are read. With a null model both commands stay
        // null and are still passed to the views.
        if (((dirtyFlags & 0x3L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.searchOnClickCommand
                    viewModelSearchOnClickCommand = viewModel.searchOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelSearchOnClickCommand, false);
        }
    }

    @NonNull
    public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Every overload without a component falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCourseBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and binds directly, which goes through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_course, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag, so any other view is rejected before construction.
        if (!"layout/activity_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseBinding(bindingComponent, view);
    }
}

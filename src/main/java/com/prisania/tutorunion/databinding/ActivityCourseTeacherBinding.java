/*
 * Ties the course-teacher screen layout to a CourseTeacherViewModel. The constructor finds the
 * views, and executeBindings pushes the view model's toolbar title into a TextView and its back
 * command onto an ImageView. Changes arrive through setViewModel or through the observed
 * toolbarTitle field. Each sets a bit in mDirtyFlags and asks for a rebind; executeBindings then
 * takes and clears the bits under the lock and refreshes only the views those bits reach. Text
 * changed in the TextView flows back the other way, through mboundView2androidTextAttrChanged into
 * toolbarTitle, and mDirtyFlags is only read or written while holding this binding's monitor.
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

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.CourseTeacherViewModel;

public class ActivityCourseTeacherBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the swipe-refresh layout and the recycler are found by id, at binding slots 3 and
        // 4; slots 0 to 2 are the tagged views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_course_teacher_srl, 3);
        sViewsWithIds.put(R.id.activity_course_teacher_recycler, 4);
    }
    // views
    @NonNull
    public final RecyclerView activityCourseTeacherRecycler;
    @NonNull
    public final SwipeRefreshLayout activityCourseTeacherSrl;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private CourseTeacherViewModel mViewModel;
    // listeners
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.toolbarTitle.get()
            //         is viewModel.toolbarTitle.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.toolbarTitle != null
            boolean viewModelToolbarTitleJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.toolbarTitle
            ObservableField<String> viewModelToolbarTitle = null;
            // viewModel
            CourseTeacherViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelToolbarTitle = viewModel.toolbarTitle;

                viewModelToolbarTitleJavaLangObjectNull = (viewModelToolbarTitle) != (null);
                if (viewModelToolbarTitleJavaLangObjectNull) {

                    viewModelToolbarTitle.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityCourseTeacherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observable-field slot, which executeBindings fills with
        // toolbarTitle through updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Five slots in all: the three bound views plus the two id views mapped in the static
        // block.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityCourseTeacherRecycler = (RecyclerView) bindings[4];
        this.activityCourseTeacherSrl = (SwipeRefreshLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Bound views lose their lookup tags once found; only the root keeps a tag, through
        // setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit set, replacing the all-ones starting value, so the
        // first executeBindings sets the text, the click command and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 falls inside every mask used in executeBindings, so
                // this bit alone forces every view update, including the one-time text watcher.
                mDirtyFlags = 0x4L;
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
            // Id 1 is the only variable this layout accepts; an object of another type for it
            // fails at the cast with ClassCastException, and any other id returns false so the
            // caller knows nothing was set.
            if (1 == variableId) {
                setViewModel((CourseTeacherViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable CourseTeacherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings re-read toolbarTitle and backOnClickCommand from the
            // new view model and move the title listener onto its field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public CourseTeacherViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the toolbarTitle field registered in executeBindings, is the only one watched;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToolbarTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitle(ObservableField<String> ViewModelToolbarTitle, int fieldId) {
        // ObservableField.set reports its change with field id 0, so only that id marks the title
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during the
            // update sets fresh bits and brings on another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.toolbarTitle.get()
        String viewModelToolbarTitleGet = null;
        // viewModel.backOnClickCommand
        BindingCommand viewModelBackOnClickCommand = null;
        // viewModel
        CourseTeacherViewModel viewModel = mViewModel;
        // viewModel.toolbarTitle
        ObservableField<String> viewModelToolbarTitle = null;

        // Example: a new title sets only 0x1; 0x1 & 0x7 is nonzero, so the text is refreshed,
        // while 0x1 & 0x6 and 0x1 & 0x4 are zero, so the click command and the text watcher are
        // left alone.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.toolbarTitle;
                }
                // Moves the slot-0 listener to the current field, so a replaced view model's field
                // stops driving this binding; with no view model, the field and the title text
                // stay null.
                updateRegistration(0, viewModelToolbarTitle);

                if (viewModelToolbarTitle != null) {
                    // read viewModel.toolbarTitle.get()
                    viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on a view model change or a full refresh; a null view model hands a null
            // command to the adapter.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitleGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Added only on a full refresh, because the listener object never changes for the life
            // of the binding.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityCourseTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCourseTeacherBinding>inflate(inflater, R.layout.activity_course_teacher, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCourseTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return bind(inflater.inflate(R.layout.activity_course_teacher, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCourseTeacherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseTeacherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; a view from any other layout is rejected here,
        // before the constructor's casts could fail.
        if (!"layout/activity_course_teacher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseTeacherBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.toolbarTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the add-teacher course screen to a CourseTeacherAddViewModel in both directions. The
 * model's back command drives the image view and its toolbarTitle observable drives the text view,
 * and an inverse listener writes edits from that text view back into toolbarTitle. executeBindings
 * registers an observer on the current toolbarTitle. When that observable reports a change,
 * onFieldChange marks a dirty bit and the next pass refreshes only the title. Three dirty bits
 * tell the title changing, the model being replaced and a full rebind apart. They decide which of
 * the click command, title text and text watcher each pass touches.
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
import com.prisania.tutorunion.ui.vm.CourseTeacherAddViewModel;
import com.flyco.roundview.RoundTextView;

public class ActivityCourseTeacherAddBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 hold the id-only views; slots 0 to 2 hold the root, the back image view and
        // the title text view, so mapBindings needs 7 slots.
        sViewsWithIds.put(R.id.activity_course_teacher_add_tv_look, 3);
        sViewsWithIds.put(R.id.activity_course_teacher_add_srl, 4);
        sViewsWithIds.put(R.id.activity_course_teacher_add_recycler, 5);
        sViewsWithIds.put(R.id.activity_course_teacher_add_rtv_invite, 6);
    }
    // views
    @NonNull
    public final RecyclerView activityCourseTeacherAddRecycler;
    @NonNull
    public final RoundTextView activityCourseTeacherAddRtvInvite;
    @NonNull
    public final SwipeRefreshLayout activityCourseTeacherAddSrl;
    @NonNull
    public final TextView activityCourseTeacherAddTvLook;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private CourseTeacherAddViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.toolbarTitle.get()
            //         is viewModel.toolbarTitle.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.toolbarTitle
            ObservableField<String> viewModelToolbarTitle = null;
            // viewModel.toolbarTitle != null
            boolean viewModelToolbarTitleJavaLangObjectNull = false;
            // viewModel
            CourseTeacherAddViewModel viewModel = mViewModel;



            // If the model or its toolbarTitle is null, the edited text is dropped without any
            // write.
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
    /**
     * Bit 0x1 means the toolbarTitle value changed, 0x2 means the view model was replaced and 0x4
     * means a full rebind. The constructor replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityCourseTeacherAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field slot: local field id 0, which holds the model's toolbarTitle.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityCourseTeacherAddRecycler = (RecyclerView) bindings[5];
        this.activityCourseTeacherAddRtvInvite = (RoundTextView) bindings[6];
        this.activityCourseTeacherAddSrl = (SwipeRefreshLayout) bindings[4];
        this.activityCourseTeacherAddTvLook = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit installs the text watcher, so it must be set at least once, as the
                // constructor does, for inverse binding to work.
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
        if (1 == variableId) {
            setViewModel((CourseTeacherAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CourseTeacherAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks a model swap. The next pass re-reads the click command and re-registers the
            // observer on the new model's toolbarTitle.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public CourseTeacherAddViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the slot filled by updateRegistration in executeBindings; other ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToolbarTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitle(ObservableField<String> ViewModelToolbarTitle, int fieldId) {
        // Only field id 0 marks the title dirty. Any other id returns false and schedules no
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock, so bits set while this pass runs, for
            // example by the title observer, remain for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.backOnClickCommand
        BindingCommand viewModelBackOnClickCommand = null;
        // viewModel
        CourseTeacherAddViewModel viewModel = mViewModel;
        // viewModel.toolbarTitle
        ObservableField<String> viewModelToolbarTitle = null;
        // viewModel.toolbarTitle.get()
        String viewModelToolbarTitleGet = null;



        // Any of the three bits means the title must be re-read, even when only the model was
        // swapped.
        if (((dirtyFlags & 0x7L) != 0)) {

                // The click command depends only on the model, so a title-only change (flags 0x1,
                // and 0x1 & 0x6 is zero) skips reading it.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }


                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.toolbarTitle;
                }
                // Moves the slot-0 observer onto the current toolbarTitle, which may be null, so
                // change events come from the field this model now holds.
                updateRegistration(0, viewModelToolbarTitle);


                if (viewModelToolbarTitle != null) {
                    // read viewModel.toolbarTitle.get()
                    viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                }
        }
        // For example, with flags 0x4 after construction, the command is bound; with 0x1 alone it
        // is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
        // Any bit rewrites the text, using null when the model or its title is null.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitleGet);
        }
        // The watcher that calls the inverse listener is attached only on a full rebind, not on
        // every title or model change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityCourseTeacherAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseTeacherAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a root and a component, DataBindingUtil performs the inflation and returns this
        // binding type.
        return (ActivityCourseTeacherAddBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_teacher_add, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCourseTeacherAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseTeacherAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without attaching to a parent, then binds, which applies the tag check.
        return bind(inflater.inflate(R.layout.activity_course_teacher_add, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCourseTeacherAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseTeacherAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's tag is rejected with a RuntimeException.
        if (!"layout/activity_course_teacher_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseTeacherAddBinding(bindingComponent, view);
    }
}

/*
 * Connects the activity_gym_teacher_add layout to a GymTeacherAddViewModel. The view model's back
 * command drives the back image, and its toolbarTitle field is shown in the title text in both
 * directions, so edits to the text are written back into the field. Three dirty bits in
 * mDirtyFlags record what changed: 0x1 for the title field, 0x2 for the view model and 0x4 for a
 * full invalidate. setViewModel, invalidateAll and field callbacks set these bits under the lock
 * and request a rebind; executeBindings later takes and clears them and pushes only the affected
 * values to the views. The swipe layout, recycler and invite button are public fields that get no
 * values here.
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
import com.prisania.tutorunion.ui.vm.GymTeacherAddViewModel;
import com.flyco.roundview.RoundTextView;

/**
 * Each instance wraps one inflated layout tree; its view fields are set once in the constructor,
 * in the fixed slot order 0–5 that the casts there rely on.
 */
public class ActivityGymTeacherAddBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the ids of views that have no binding expression to their slots (3–5); slots 0–2 are
     * found through their tags, which the constructor then clears.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.activity_gym_teacher_add_srl, 3);
        viewsWithIds.put(R.id.activity_gym_teacher_add_recycler, 4);
        viewsWithIds.put(R.id.activity_gym_teacher_add_rtv_invite, 5);
    }
    @NonNull
    public final RecyclerView activityGymTeacherAddRecycler;
    @NonNull
    public final RoundTextView activityGymTeacherAddRtvInvite;
    @NonNull
    public final SwipeRefreshLayout activityGymTeacherAddSrl;
    /**
     * Reverse half of the two-way title binding. It is installed on titleText as a text watcher
     * during a full invalidate, and it copies the shown text into viewModel.toolbarTitle. If there
     * is no view model, or its toolbarTitle is null, the edit is dropped and only the view keeps
     * it.
     */
    private InverseBindingListener titleTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.toolbarTitle.get()
            String viewModelToolbarTitleGet = TextViewBindingAdapter.getTextString(titleText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            GymTeacherAddViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.toolbarTitle != null
                boolean viewModelToolbarTitleJavaLangObjectNull = false;
                // viewModel.toolbarTitle
                ObservableField<String> viewModelToolbarTitle = viewModel.toolbarTitle;

                viewModelToolbarTitleJavaLangObjectNull = (viewModelToolbarTitle) != (null);
                if (viewModelToolbarTitleJavaLangObjectNull) {




                    // Setting the field fires its change callback, which raises flag 0x1 and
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
    @Nullable
    private GymTeacherAddViewModel mViewModel;

    /**
     * Slot number of the one observed field, reserved by the third argument to super;
     * updateRegistration and onFieldChange both use this id.
     */
    private static final int VIEW_MODEL_TOOLBAR_TITLE = 0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x4;
     * every later read or change happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityGymTeacherAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects 6 views into slots 0–5; the ids table puts the swipe layout at 3, the recycler
        // at 4 and the invite button at 5, and the rest come from their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.activityGymTeacherAddRecycler = ((RecyclerView) (bindings[4]));
        this.activityGymTeacherAddRtvInvite = ((RoundTextView) (bindings[5]));
        this.activityGymTeacherAddSrl = ((SwipeRefreshLayout) (bindings[3]));
        this.rootLayout = ((LinearLayout) (bindings[0]));
        // The lookup tag is not needed once the view is held in a field, so it is cleared.
        this.rootLayout.setTag(null);
        this.backImage = ((ImageView) (bindings[1]));
        this.backImage.setTag(null);
        this.titleText = ((TextView) (bindings[2]));
        this.titleText.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Queues flag 0x4 so the first pass writes every value and installs the title text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed, because 0x4 alone already passes every mask
            // tested in executeBindings (0x7, 0x6 and 0x4).
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any of the three bits is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value of any other type makes this cast throw ClassCastException.
            setViewModel(((GymTeacherAddViewModel) (variable)));
        } else {
            // Any other id is not a variable of this layout, so the method reports that nothing
            // was set.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GymTeacherAddViewModel ViewModel) {
        // Null is accepted; the 0x2 bit then makes the next pass re-read the back command and the
        // title from the new object, or pass nulls when there is none.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners of variable 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public GymTeacherAddViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case VIEW_MODEL_TOOLBAR_TITLE:
                return onChangeViewModelToolbarTitle(((ObservableField<String>) (object)), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelToolbarTitle(ObservableField<String> ViewModelToolbarTitle, int fieldId) {
        // 0 means the whole field changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Only the title bit is set, so the next pass updates the text without redoing
                    // the back command or the watcher.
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
        // field val viewModel.toolbarTitle
        ObservableField<String> viewModelToolbarTitle = null;
        // viewModel
        GymTeacherAddViewModel viewModel = mViewModel;

        // Any bit means the title must be recomputed, since it depends on both the view model and
        // its field.
        if ((dirtyFlags & 0x7L) != 0) {



                // The back command depends only on the view model, so on a title-only pass (0x1)
                // it stays null here; the click block is skipped then, so that null is never
                // applied.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }


                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.toolbarTitle;
                }
                // Moves slot 0's observation to the current toolbarTitle object, or to none when
                // it is null, so callbacks come from the field of the view model now bound.
                updateRegistration(VIEW_MODEL_TOOLBAR_TITLE, viewModelToolbarTitle);


                if (viewModelToolbarTitle != null) {
                    // read viewModel.toolbarTitle.get()
                    viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs when the view model changed or on a full invalidate; with no view model a null
            // command is passed.
            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backImage, viewModelBackOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is null when there is no view model or no title field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelToolbarTitleGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is attached only on a full invalidate, such as the one the constructor
            // triggers, and not on each title or view model change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.toolbarTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static ActivityGymTeacherAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGymTeacherAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout resource under root, attaching only when
        // attachToRoot is true, and returns its binding.
        return ((ActivityGymTeacherAddBinding) (DataBindingUtil.<ActivityGymTeacherAddBinding>inflate(inflater, R.layout.activity_gym_teacher_add, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static ActivityGymTeacherAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGymTeacherAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root's tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_gym_teacher_add, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGymTeacherAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGymTeacherAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or one with no tag,
        // fails here before any view is cast.
        if (!"layout/activity_gym_teacher_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGymTeacherAddBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_my_fans layout to a MyFansViewModel, in both directions for the title: the
 * view model's title field fills the title text view, and edits to that text are written back into
 * the field. The swipe layout and recycler are exposed as public fields, and the back image gets
 * the view model's backOnClickCommand. Three dirty bits drive executeBindings: bit 1 when the
 * observed title field changes, bit 2 when a new view model is set, and bit 4 on invalidateAll.
 * Each binding step checks only the bits that can change its inputs.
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
import com.prisania.tutorunion.ui.vm.MyFansViewModel;

public class ActivityMyFansBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_my_fans_swipeLayout, 3);
        sViewsWithIds.put(R.id.activity_my_fans_recycler, 4);
    }

    /**
     * The initial -1L is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.ImageView backView;
    @NonNull
    public final RecyclerView activityMyFansRecycler;
    @NonNull
    public final SwipeRefreshLayout activityMyFansSwipeLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @Nullable
    private MyFansViewModel mViewModel;
    /**
     * Two-way listener: reads the title view's current text and stores it in viewModel.title,
     * doing nothing if either the view model or its title field is null.
     */
    private  InverseBindingListener titleAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(titleView);
            // localize variables for thread safety
                                        // viewModel != null
                                        boolean viewModelJavaLangObjectNull = false;
                                        // viewModel.title != null
                                        boolean viewModelTitleJavaLangObjectNull = false;
                                        // viewModel
                                        MyFansViewModel viewModel = mViewModel;
                                        // viewModel.title
                                        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;

                                        viewModelJavaLangObjectNull = (viewModel) != (null);
                                        if (viewModelJavaLangObjectNull) {


                                            viewModelTitle = viewModel.title;

                                            viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                                            if (viewModelTitleJavaLangObjectNull) {




                                                viewModelTitle.set(((java.lang.String) (callbackArg_0)));
                                            }
                                        }
        }
    };

    public ActivityMyFansBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument 1 reserves one observed-field slot, used for the title field at index
        // 0.
        super(bindingComponent, root, 1);

        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.activityMyFansRecycler = (RecyclerView) bindings[4];
        this.activityMyFansSwipeLayout = (SwipeRefreshLayout) bindings[3];

        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.backView = (ImageView) bindings[1];
        this.backView.setTag(null);
        this.titleView = (TextView) bindings[2];
        // All three tagged views have their tags cleared once collected.
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 4, whose masks 7, 6 and 4 make the next pass redo every step,
                // including installing the text watcher.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {

            if(mDirtyFlags != 0L) {
                return true;
            }

        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = true;
            if (1 == variableId) {

                setViewModel((MyFansViewModel) variable);

            } else {
                variableSet = false;
        }
        // False tells the caller that ids other than 1 are not variables of this layout.
        return variableSet;
    }

    public void setViewModel(@Nullable MyFansViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
                // Bit 2 re-reads the title and the back command, but the text watcher set on bit 4
                // stays in place.
                mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();

    }

@Nullable
    public MyFansViewModel getViewModel() {
        return mViewModel;
    }


    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title field registered in executeBindings; other slots report no change.
        switch (localFieldId) {

        case 0:

            return onChangeViewModelTitle((ObservableField<String>) object, fieldId);

        }

        return false;

    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {

        // Only fieldId 0 marks bit 1; returning true tells the base class the change should cause
        // a rebind.
        if (fieldId == 0) {

            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelTitleGet = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        BindingCommand viewModelBackOnClickCommand = null;

        MyFansViewModel ViewModel = mViewModel;
        // Example: a title change alone gives flags 1; 1 & 7 = 1 re-reads the text, while 1 & 6 =
        // 0 and 1 & 4 = 0 skip the command and the watcher.
        if ((dirtyFlags & 7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.title
                    viewModelTitle = ViewModel.title;
                }
                // Moves observation slot 0 to the current title field, so later changes to that
                // field arrive in onFieldChange as local field 0.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read ViewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
                // The command depends only on the view model, so a title change alone (bit 1) does
                // not re-read it.
                if ((dirtyFlags & 6L) != 0 && ViewModel != null) {
                    // read ViewModel.backOnClickCommand
                    viewModelBackOnClickCommand = ViewModel.backOnClickCommand;
                }
        }


        if ((dirtyFlags & 6L) != 0) {


                ViewAdapter.onClickCommand(this.backView, viewModelBackOnClickCommand, false);
        }
        if ((dirtyFlags & 7L) != 0) {

            // A null view model or title field sets null text.
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        // The watcher feeding titleAttrChanged is installed only on invalidation, since that
        // listener field is not reassigned anywhere in this class.
        if ((dirtyFlags & 4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.titleView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , titleAttrChanged);
        }
    }

@NonNull
    public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyFansBinding) DataBindingUtil.<ActivityMyFansBinding>inflate(inflater, R.layout.activity_my_fans, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and uses bind, so the activity_my_fans tag is checked.
        return bind(inflater.inflate(R.layout.activity_my_fans, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyFansBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyFansBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged for another layout, or untagged, is refused with a RuntimeException.
        if (!"layout/activity_my_fans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyFansBinding(bindingComponent, view);
    }
    
}

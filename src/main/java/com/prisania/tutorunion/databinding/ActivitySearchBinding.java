/*
 * Builds a binding over the inflated search layout and keeps its search box in step with a
 * SearchViewModel. setViewModel, a change in searchContent and invalidateAll each set a dirty bit
 * and request a rebind. executeBindings then swaps the bits out under a lock, re-reads
 * searchContent into the box, and on a full refresh installs one text watcher. On every edit that
 * watcher both runs searchContentChange with the new text and writes the text back into
 * searchContent. The inflate and bind factories create instances, and bind rejects a view without
 * the activity_search root tag.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.SearchViewModel;
import com.flyco.tablayout.CustomSlidingTabLayout;

/**
 * Connects the search layout to SearchViewModel: the search box is bound both ways to
 * searchContent, and every text change is also passed to searchContentChange. The cancel button,
 * tab layout and fragment container are reached by id. Dirty bits: 0x1 searchContent, 0x2 view
 * model, 0x4 full refresh.
 */
public class ActivitySearchBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_search_tv_cancel, 2);
        sViewsWithIds.put(R.id.activity_search_tab, 3);
        sViewsWithIds.put(R.id.frameLayout, 4);
    }
    // views
    @NonNull
    public final EditText activitySearchEtSearch;
    @NonNull
    public final CustomSlidingTabLayout activitySearchTab;
    @NonNull
    public final TextView activitySearchTvCancel;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private SearchViewModel mViewModel;

    /**
     * Hands each new text of the search box to viewModel.searchContentChange.
     */
    private TextViewBindingAdapter.OnTextChanged activitySearchEtSearchandroidOnTextChanged = new TextViewBindingAdapter.OnTextChanged() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // viewModel.searchContentChange.execute(s.toString())
            com.prisania.tutorunion.ui.vm.SearchViewModel viewModel = mViewModel;
            com.prisania.lib_core.binding.command.BindingCommand viewModelSearchContentChange = null;

            // Runs on every text change, including text put in by executeBindings. With no view
            // model or no command, nothing happens.
            if ((viewModel) != (null)) {
                viewModelSearchContentChange = viewModel.searchContentChange;
                if ((viewModelSearchContentChange) != (null)) {
                    viewModelSearchContentChange.execute(s.toString());
                }
            }
        }
    };
    /**
     * Writes the typed text back into viewModel.searchContent.
     */
    private InverseBindingListener activitySearchEtSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchContent.get()
            //         is viewModel.searchContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(activitySearchEtSearch);
            // localize variables for thread safety
            // viewModel
            com.prisania.tutorunion.ui.vm.SearchViewModel viewModel = mViewModel;
            // viewModel.searchContent
            ObservableField<String> viewModelSearchContent = null;

            // Writing the field marks bit 0x1 through onFieldChange, and the pass that follows
            // sets the same text back into the box.
            if ((viewModel) != (null)) {
                viewModelSearchContent = viewModel.searchContent;
                if ((viewModelSearchContent) != (null)) {
                    viewModelSearchContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Expects an activity_search tree. mapBindings returns 5 slots, and only the root and the
     * search box, found by tag, have their tags cleared.
     */
    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: local id 0 is viewModel.searchContent.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activitySearchEtSearch = (EditText) bindings[1];
        this.activitySearchEtSearch.setTag(null);
        this.activitySearchTab = (CustomSlidingTabLayout) bindings[3];
        this.activitySearchTvCancel = (TextView) bindings[2];
        this.frameLayout = (FrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first pass, which reads searchContent and
        // installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 lies inside the 0x7 mask, so a full pass refreshes
                // the text as well as the watcher.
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
        // Only variable id 1 maps to the view model; any other id returns false.
        if (1 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in the 0x7 mask, so the next pass re-reads searchContent from the new view
            // model. It leaves the watcher alone, since the watcher reads mViewModel each time it
            // fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot given to updateRegistration for searchContent; other ids are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchContent(ObservableField<String> ViewModelSearchContent, int fieldId) {
        // fieldId 0 is reported when the value of the field is set. Returning true lets the base
        // class schedule a rebind.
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
            // Swapping the bits out under the lock keeps any change that arrives during the pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelSearchContent = null;
        java.lang.String viewModelSearchContentGet = null;
        com.prisania.tutorunion.ui.vm.SearchViewModel viewModel = mViewModel;

        // 0x7 covers every bit, so any change re-reads the text. Example: setViewModel sets 0x2.
        // Since 0x2 & 0x7 is nonzero the text is re-read, but 0x2 & 0x4 is zero, so the watcher is
        // not reinstalled.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.searchContent
                    viewModelSearchContent = viewModel.searchContent;
                }
                // With null it just drops the listener on the previous field, so a replaced view
                // model no longer triggers rebinds.
                updateRegistration(0, viewModelSearchContent);


                if (viewModelSearchContent != null) {
                    // read viewModel.searchContent.get()
                    viewModelSearchContentGet = viewModelSearchContent.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.activitySearchEtSearch, viewModelSearchContentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // One watcher carries both the per-change command and the inverse listener. Because it
            // reads mViewModel when it fires, it stays valid across setViewModel calls.
            TextViewBindingAdapter.setTextWatcher(this.activitySearchEtSearch, (TextViewBindingAdapter.BeforeTextChanged)null, activitySearchEtSearchandroidOnTextChanged, (TextViewBindingAdapter.AfterTextChanged)null, activitySearchEtSearchandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind then checks the root tag.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view other than the activity_search root, or one with no tag, throws.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.searchContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

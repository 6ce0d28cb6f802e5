/*
 * Binds the protocol page to an AgentViewModel: the back arrow gets a click command and the title
 * text follows an observable title field. setViewModel marks the view model bit, and a title
 * change reported through onFieldChange marks the title bit. executeBindings consumes the bits to
 * refresh the handler, the listener registration and the text. The web container is exposed by id
 * for the screen to fill, and the static inflate and bind methods create instances after checking
 * the root's layout tag.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.AgentViewModel;

/**
 * Connects the protocol page layout to AgentViewModel: the back button runs backOnClickCommand and
 * the title shows toolbarTitle. Dirty bits: 0x1 toolbarTitle, 0x2 view model, 0x4 full refresh.
 */
public class ActivityAgentWebProtocolBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the web container is id-only, in slot 3; slots 0 to 2 are the root, back arrow and
     * title.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_agent_web_protocol_fl_webview, 3);
    }
    // views
    @NonNull
    public final FrameLayout activityAgentWebProtocolFlWebview;
    @NonNull
    public final ImageView activityAgentWebProtocolIvBack;
    @NonNull
    public final TextView activityAgentWebProtocolTvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private AgentViewModel mViewModel;

    public ActivityAgentWebProtocolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: local id 0 is viewModel.toolbarTitle.
        super(bindingComponent, root, 1);
        // Four slots are mapped; each cast below reads the slot assigned to that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityAgentWebProtocolFlWebview = (FrameLayout) bindings[3];
        this.activityAgentWebProtocolIvBack = (ImageView) bindings[1];
        // Clears the tag that marked the view for mapping; the public field keeps the reference.
        this.activityAgentWebProtocolIvBack.setTag(null);
        this.activityAgentWebProtocolTvTitle = (TextView) bindings[2];
        this.activityAgentWebProtocolTvTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first binding with the refresh bit, replacing the all-ones start value, so
        // the first pass runs even when no view model is ever set, leaving the command and title
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4, which alone satisfies both masks in
                // executeBindings.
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
        // Unknown variable ids return false without touching the view model.
        if (1 == variableId) {
            setViewModel((AgentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AgentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding about the viewModel variable, then schedules the
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AgentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The title field is the only observed field, so any other local id returns false and no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToolbarTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitle(ObservableField<String> ViewModelToolbarTitle, int fieldId) {
        // Reacts to the all-properties id 0 that ObservableField.set sends; other ids return
        // false.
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
            // Taking and clearing the bits under the lock lets later changes queue new bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        ObservableField<String> viewModelToolbarTitle = null;
        java.lang.String viewModelToolbarTitleGet = null;
        com.prisania.tutorunion.ui.vm.AgentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // The back command is read only on bits 0x2 or 0x4; e.g. a title change alone (0x1)
            // leaves the current click handler in place.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backOnClickCommand
                        viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.toolbarTitle;
                }
                // Moves the title listener to the current field; this is the only registration, so
                // without it no title change would ever set bit 0x1.
                updateRegistration(0, viewModelToolbarTitle);


                if (viewModelToolbarTitle != null) {
                    // read viewModel.toolbarTitle.get()
                    viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.activityAgentWebProtocolIvBack, viewModelBackOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass, so the text matches the field after any bit; a null field passes
            // null as the text.
            TextViewBindingAdapter.setText(this.activityAgentWebProtocolTvTitle, viewModelToolbarTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityAgentWebProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAgentWebProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAgentWebProtocolBinding>inflate(inflater, R.layout.activity_agent_web_protocol, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAgentWebProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAgentWebProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_agent_web_protocol, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAgentWebProtocolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAgentWebProtocolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the view's tag names a different layout or is missing.
        if (!"layout/activity_agent_web_protocol_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAgentWebProtocolBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.toolbarTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

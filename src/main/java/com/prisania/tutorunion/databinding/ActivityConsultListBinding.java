/*
 * Binds the consultation list screen to a ConsultViewModel, with a single expression: the back
 * ImageView's click goes to the model's backOnClickCommand. The RecyclerView, SwipeRefreshLayout
 * and clear TextView are only exposed as public fields found by id, so the caller sets them up.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings
 * reads and clears them to reapply the click command. Nothing is observed, so onFieldChange always
 * returns false and the constructor reserves no listener slots.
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
import com.prisania.tutorunion.ui.vm.ConsultViewModel;

public class ActivityConsultListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found only by id get slots 2 to 4; slot 0 is the root and slot 1 the back image.
        sViewsWithIds.put(R.id.activity_consult_list_tv_clear, 2);
        sViewsWithIds.put(R.id.activity_consult_list_swipeLayout, 3);
        sViewsWithIds.put(R.id.activity_consult_list_recycler, 4);
    }

    @NonNull
    public final RecyclerView activityConsultListRecycler;
    @NonNull
    public final SwipeRefreshLayout activityConsultListSwipeLayout;
    @NonNull
    public final TextView activityConsultListTvClear;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Pending-update bits: 0x1 means a new view model was set and 0x2 means a full pass; the -1
     * start is narrowed to 0x2 by the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ConsultViewModel mViewModel;

    public ActivityConsultListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero listener slots, since no observable field of the model is bound.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityConsultListRecycler = (RecyclerView) bindings[4];
        this.activityConsultListSwipeLayout = (SwipeRefreshLayout) bindings[3];
        this.activityConsultListTvClear = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass that applies the click command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone satisfies the 0x3 mask in executeBindings, so a full pass reapplies the
            // click binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false, and a value that is not a
        // ConsultViewModel fails at the cast.
        if (1 == variableId) {
            setViewModel((ConsultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ConsultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Marks the model as changed so the next pass re-reads backOnClickCommand.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ConsultViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets a change made during this pass trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelBackOnClickCommand = null;
        ConsultViewModel viewModel = mViewModel;

        // Either bit is enough: a new model or a full pass both re-read the command.
        if ((dirtyFlags & 0x3L) != 0) {

                // read mViewModel != null
                if (viewModel != null) {
                    // read mViewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the command passed is null, so the back image loses its model
            // click binding.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBackOnClickCommand, false);
        }
    }

    @NonNull
    public static ActivityConsultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConsultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root and returns this
        // binding.
        return DataBindingUtil.<ActivityConsultListBinding>inflate(inflater, com.prisania.tutorunion.R.layout.activity_consult_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConsultListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConsultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached result.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_consult_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConsultListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConsultListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, before the casts in the constructor
        // could fail.
        if (!"layout/activity_consult_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConsultListBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

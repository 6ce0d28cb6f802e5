/*
 * Connects the activity_hot_recommend layout to a HotRecommendViewModel, whose only bound value is
 * the back command, set as the back image's click handler. There are no observed fields, so only
 * two dirty bits exist: 0x1 when setViewModel runs and 0x2 for a full invalidate. Either bit makes
 * executeBindings re-read the command from the current view model and apply it again. The swipe
 * layout and recycler are public fields left for other code.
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

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.HotRecommendViewModel;

/**
 * Four slots are mapped: the root and back image from their tags, and the swipe layout and
 * recycler from their ids.
 */
public class ActivityHotRecommendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The swipe layout takes slot 2 and the recycler slot 3; the constructor's casts follow
        // this numbering.
        viewsWithIds.put(R.id.activity_hot_recommend_swipeLayout, 2);
        viewsWithIds.put(R.id.activity_hot_recommend_recycler, 3);
    }
    @NonNull
    public final RecyclerView activityHotRecommendRecycler;
    @NonNull
    public final SwipeRefreshLayout activityHotRecommendSwipeLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView backImage;
    @Nullable
    private HotRecommendViewModel mViewModel;

    /**
     * Starts with all bits set, then the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityHotRecommendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-field slots are reserved, since nothing here is watched for changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.activityHotRecommendRecycler = ((RecyclerView) (bindings[3]));
        this.activityHotRecommendSwipeLayout = ((SwipeRefreshLayout) (bindings[2]));
        this.rootLayout = ((LinearLayout) (bindings[0]));
        this.rootLayout.setTag(null);
        this.backImage = ((ImageView) (bindings[1]));
        this.backImage.setTag(null);
        setRootTag(root);
        // The first pass is a full one, with flag 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the only mask used in executeBindings, 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Throws ClassCastException if the value is not this view model type.
            setViewModel(((HotRecommendViewModel) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HotRecommendViewModel ViewModel) {
        // A null view model is allowed; the next pass then applies a null back command.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 alone also passes the 0x3 check, so the next pass applies the new view
            // model's command.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public HotRecommendViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field slots exist, so no field callback can ask for a rebind.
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
        // viewModel
        HotRecommendViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        // Both checks use the same mask, so the command read above is the one applied here.
        if ((dirtyFlags & 0x3L) != 0) {

            com.prisania.lib_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backImage, viewModelBackOnClickCommand, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ActivityHotRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHotRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the resource under root and returns the matching binding.
        return ((ActivityHotRecommendBinding) (DataBindingUtil.<ActivityHotRecommendBinding>inflate(inflater, R.layout.activity_hot_recommend, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static ActivityHotRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHotRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached; bind still verifies the root tag.
        return bind(inflater.inflate(R.layout.activity_hot_recommend, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHotRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHotRecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws before the
        // constructor casts views.
        if (!"layout/activity_hot_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHotRecommendBinding(bindingComponent, view);
    }
}

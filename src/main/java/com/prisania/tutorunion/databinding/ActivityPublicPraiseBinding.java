/*
 * Binds the public praise screen's layout to a PublicPraiseViewModel. The constructor pulls four
 * views out of the inflated tree by index. setViewModel and invalidateAll then set dirty bits and
 * request a rebind. The framework later calls executeBindings, which takes and clears those bits
 * under a lock and wires the view model's back click command onto the back image. Every static
 * inflate and bind factory ends in the constructor, and bind first checks that the view carries
 * this layout's tag.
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

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.PublicPraiseViewModel;

public class ActivityPublicPraiseBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView activityPublicPraiseRecycler;
    @NonNull
    public final SwipeRefreshLayout activityPublicPraiseSrlRefresh;
    @NonNull
    private final ImageView backImage;

    /**
     * Bit 0x1 marks a newly set view model and bit 0x2 a full invalidation; executeBindings
     * rebinds the back image when either bit is set.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The refresh layout and the recycler have ids but no bindings, so they get fixed slots 2
        // and 3 in the array mapBindings fills. Slots 0 and 1 go to the root and the back image,
        // which mapBindings finds by their binding tags.
        sViewsWithIds.put(R.id.activity_public_praise_srl_refresh, 2);
        sViewsWithIds.put(R.id.activity_public_praise_recycler, 3);
    }

    public ActivityPublicPraiseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The four slots match the indices registered above. The zero passed to super means no
        // observable fields are watched, which is why onFieldChange returns false.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityPublicPraiseRecycler = (RecyclerView) bindings[3];
        this.activityPublicPraiseSrlRefresh = (SwipeRefreshLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.backImage = (ImageView) bindings[1];
        this.backImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced, but 0x2 alone still
                // passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only id 1 is accepted. Any other id leaves the binding untouched and returns false, so
        // the caller can tell the variable was ignored.
        boolean variableSet = true;
            // 1 is the id of the viewModel variable
            if (1 == variableId) {
                setViewModel((com.prisania.tutorunion.ui.vm.PublicPraiseViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable com.prisania.tutorunion.ui.vm.PublicPraiseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is set before the rebind request, so the executeBindings pass that follows sees
        // 0x1 and reads the new view model.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.prisania.tutorunion.ui.vm.PublicPraiseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Nullable
    private com.prisania.tutorunion.ui.vm.PublicPraiseViewModel mViewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setViewModel arriving during this pass sets a
        // fresh bit for the next pass. For example, invalidateAll followed by setViewModel leaves
        // 0x3; this pass reads 0x3 and leaves 0 behind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelBackOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.PublicPraiseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the command null, and that null is still handed to the
                // back image below.
                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.backImage, viewModelBackOnClickCommand, false);
        }
    }

    @NonNull
    public static ActivityPublicPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublicPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPublicPraiseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_public_praise, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPublicPraiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublicPraiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the layout tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_public_praise, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPublicPraiseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublicPraiseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag and puts the tag it found in the
        // exception message.
        if (!"layout/activity_public_praise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublicPraiseBinding(bindingComponent, view);
    }
}

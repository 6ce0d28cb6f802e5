/*
 * Binds the article-release screen's layout to an ArticleViewModel. The constructor finds the
 * layout's views by slot index and schedules a first bind. setViewModel and invalidateAll then
 * mark dirty bits in mDirtyFlags and request a rebind. executeBindings reads those bits under a
 * lock and clears them. It then attaches the model's three click commands to the tip text, the
 * main-image container and the content container. Bit 0x1 means the model was replaced and bit 0x2
 * means everything must be rebound; all access to mDirtyFlags goes through synchronized(this).
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.ArticleViewModel;

/**
 * Only three views get behaviour from the model; every other view is just exposed as a public
 * field for the activity to use directly.
 */
public class ActivityReleaseArticleBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id that has no binding expression to its slot in the array built by
        // mapBindings, using slots 5 to 17. Slots 0 to 4 are left out here; those are the views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_release_article_iv_back, 5);
        sViewsWithIds.put(R.id.activity_release_article_tv_submit, 6);
        sViewsWithIds.put(R.id.activity_release_article_ll_reason, 7);
        sViewsWithIds.put(R.id.activity_release_article_tv_reason, 8);
        sViewsWithIds.put(R.id.activity_release_article_linear_type, 9);
        sViewsWithIds.put(R.id.activity_release_article_tv_type, 10);
        sViewsWithIds.put(R.id.activity_release_article_linear_source, 11);
        sViewsWithIds.put(R.id.activity_release_article_tv_source, 12);
        sViewsWithIds.put(R.id.activity_release_article_tv_author, 13);
        sViewsWithIds.put(R.id.activity_release_article_linear_title, 14);
        sViewsWithIds.put(R.id.activity_release_article_tv_title, 15);
        sViewsWithIds.put(R.id.activity_release_article_iv_main, 16);
        sViewsWithIds.put(R.id.activity_release_article_tv_desc, 17);
    }
    // views
    @NonNull
    public final ImageView activityReleaseArticleIvBack;
    @NonNull
    public final ImageView activityReleaseArticleIvMain;
    @NonNull
    public final LinearLayout activityReleaseArticleLinearAuthor;
    @NonNull
    public final LinearLayout activityReleaseArticleLinearSource;
    @NonNull
    public final LinearLayout activityReleaseArticleLinearTitle;
    @NonNull
    public final LinearLayout activityReleaseArticleLinearType;
    @NonNull
    public final LinearLayout activityReleaseArticleLlReason;
    @NonNull
    public final TextView activityReleaseArticleTvAuthor;
    @NonNull
    public final TextView activityReleaseArticleTvDesc;
    @NonNull
    public final TextView activityReleaseArticleTvReason;
    @NonNull
    public final TextView activityReleaseArticleTvSource;
    @NonNull
    public final TextView activityReleaseArticleTvSubmit;
    @NonNull
    public final TextView activityReleaseArticleTvTitle;
    @NonNull
    public final TextView activityReleaseArticleTvType;
    @NonNull
    public final TextView itemPublicationNoticeTvTip;
    // variables
    @Nullable
    private ArticleViewModel mViewModel;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootContainer;
    @NonNull
    private final LinearLayout mMainImageContainer;
    @NonNull
    private final LinearLayout mContentContainer;

    public ActivityReleaseArticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 18 must cover the highest slot used, which is 17 for the description text; a
        // smaller size would leave later casts reading past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.activityReleaseArticleIvBack = (ImageView) bindings[5];
        this.activityReleaseArticleIvMain = (ImageView) bindings[16];
        this.activityReleaseArticleLinearAuthor = (LinearLayout) bindings[1];
        // Clears the binding tag from the layout so the view's tag is free again after lookup. The
        // same is done for slots 0, 2, 3 and 4.
        this.activityReleaseArticleLinearAuthor.setTag(null);
        this.activityReleaseArticleLinearSource = (LinearLayout) bindings[11];
        this.activityReleaseArticleLinearTitle = (LinearLayout) bindings[14];
        this.activityReleaseArticleLinearType = (LinearLayout) bindings[9];
        this.activityReleaseArticleLlReason = (LinearLayout) bindings[7];
        this.activityReleaseArticleTvAuthor = (TextView) bindings[13];
        this.activityReleaseArticleTvDesc = (TextView) bindings[17];
        this.activityReleaseArticleTvReason = (TextView) bindings[8];
        this.activityReleaseArticleTvSource = (TextView) bindings[12];
        this.activityReleaseArticleTvSubmit = (TextView) bindings[6];
        this.activityReleaseArticleTvTitle = (TextView) bindings[15];
        this.activityReleaseArticleTvType = (TextView) bindings[10];
        this.itemPublicationNoticeTvTip = (TextView) bindings[4];
        this.itemPublicationNoticeTvTip.setTag(null);
        this.mRootContainer = (LinearLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.mMainImageContainer = (LinearLayout) bindings[2];
        this.mMainImageContainer.setTag(null);
        this.mContentContainer = (LinearLayout) bindings[3];
        this.mContentContainer.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // invalidate bit. That bit still passes the 0x3 masks in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether from a model change or an invalidate, counts as work still
            // to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is recognised. Any other id leaves the model untouched and returns
        // false.
        if (1 == variableId) {
            setViewModel((ArticleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ArticleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs instead of assigning, so an invalidate bit still pending from the constructor is
            // kept. For example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same id that setVariable accepts for this model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ArticleViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so no field change can ever need a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes the flags under the lock. A setViewModel that lands during this
        // bind sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisania.lib_core.binding.command.BindingCommand viewModelLookProtocolOnClickCommand = null;
        com.prisania.tutorunion.ui.vm.ArticleViewModel viewModel = mViewModel;
        com.prisania.lib_core.binding.command.BindingCommand viewModelMainImageOnClickCommand = null;
        com.prisania.lib_core.binding.command.BindingCommand viewModelContentOnClickCommand = null;

        // Mask 0x3 passes when either the model was replaced (0x1) or all views were invalidated
        // (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three commands stay null, and null is what gets handed to
                // the adapter below.
                if (viewModel != null) {
                    // read viewModel.lookProtocolOnClickCommand
                    viewModelLookProtocolOnClickCommand = viewModel.lookProtocolOnClickCommand;
                    // read viewModel.mainImageOnClickCommand
                    viewModelMainImageOnClickCommand = viewModel.mainImageOnClickCommand;
                    // read viewModel.contentOnClickCommand
                    viewModelContentOnClickCommand = viewModel.contentOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.itemPublicationNoticeTvTip, viewModelLookProtocolOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mMainImageContainer, viewModelMainImageOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mContentContainer, viewModelContentOnClickCommand, false);
        }
    }
    @NonNull
    public static ActivityReleaseArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReleaseArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityReleaseArticleBinding)DataBindingUtil.<ActivityReleaseArticleBinding>inflate(inflater, com.prisania.tutorunion.R.layout.activity_release_article, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReleaseArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReleaseArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates and wraps the resulting root
        // view through bind.
        return bind(inflater.inflate(com.prisania.tutorunion.R.layout.activity_release_article, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityReleaseArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReleaseArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, including null, throws instead
        // of binding the wrong layout.
        if (!"layout/activity_release_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReleaseArticleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the fragment_personal_article layout, whose root is a single RecyclerView, to a
 * PersonalArticleFragmentViewModel. It keeps the same dirty-bit scheme as the other bindings, but
 * executeBindings only clears the bits and applies nothing from the view model. setViewModel
 * stores the reference without marking anything dirty or scheduling a rebind. The bind methods
 * check the root tag before constructing the binding.
 */
package com.prisania.tutorunion.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.vm.PersonalArticleFragmentViewModel;

public class FragmentPersonalArticleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is located by ID and mapBindings fills only the single tag-located slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView fragmentPersonalArticleRecycler;
    private long mDirtyFlags;
    @Nullable
    private PersonalArticleFragmentViewModel mViewModel;

    public FragmentPersonalArticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // One slot: index 0 is the root view, which is the RecyclerView itself.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        fragmentPersonalArticleRecycler = ((RecyclerView) bindings[0]);
        fragmentPersonalArticleRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction 2L is the only dirty bit this class ever sets, since setViewModel
            // sets none.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setViewModel((PersonalArticleFragmentViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit, property notification or rebind follows, and
     * getViewModel returns it as stored.
     */
    public void setViewModel(@Nullable PersonalArticleFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public PersonalArticleFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentPersonalArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPersonalArticleBinding>inflate(inflater, R.layout.fragment_personal_article, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPersonalArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_personal_article, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPersonalArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the actual tag when the view's tag is not the
        // fragment_personal_article root tag.
        if (!"layout/fragment_personal_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalArticleBinding(bindingComponent, view);
    }
}

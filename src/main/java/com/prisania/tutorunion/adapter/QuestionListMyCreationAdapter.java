/*
 * Shows the user's own questions in a multi-type list, where each QuestionBean's showType chooses
 * a view type and the registered item providers inflate and bind the matching rows.
 */
package com.prisania.tutorunion.adapter;

import android.support.annotation.Nullable;

import com.prisania.tutorunion.adapter.provider.QuestionListMyCreatedItemProvider;
import com.prisania.tutorunion.adapter.provider.QuestionListMyCreatingItemProvider;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class QuestionListMyCreationAdapter extends MultipleItemRvAdapter<QuestionBean, BaseViewHolder> {
    public QuestionListMyCreatingItemProvider questionListMyCreatingItemProvider;
    public QuestionListMyCreatedItemProvider questionListMyCreatedItemProvider;

    public QuestionListMyCreationAdapter(@Nullable List<QuestionBean> data) {
        super(data);
        // finishInitialize sets up the provider delegate and calls registerItemProvider, so it
        // must follow super(data) before any row binds.
        finishInitialize();
    }
    @Override
    protected int getViewType(QuestionBean entity) {
        // A showType of 1 or 2 passes through as the view type, and every other value, including
        // 0, falls back to type 0.
        switch (entity.getShowType()){
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void registerItemProvider() {
        // Both providers are kept in public fields so callers can reach them after registration.
        questionListMyCreatingItemProvider = new QuestionListMyCreatingItemProvider();
        mProviderDelegate.registerProvider(questionListMyCreatingItemProvider);
        questionListMyCreatedItemProvider = new QuestionListMyCreatedItemProvider();
        mProviderDelegate.registerProvider(questionListMyCreatedItemProvider);
    }
}

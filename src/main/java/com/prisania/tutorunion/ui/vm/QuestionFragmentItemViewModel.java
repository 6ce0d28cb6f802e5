/*
 * Item view model for a question list entry; it ignores the given item and only passes the context
 * to BaseViewModel.
 */
package com.prisania.tutorunion.ui.vm;

import android.content.Context;

import com.prisania.lib_core.base.BaseViewModel;
import com.prisania.tutorunion.entity.ArticleEntity;

public class QuestionFragmentItemViewModel extends BaseViewModel {
    public QuestionFragmentItemViewModel(Context context, ArticleEntity.ItemsEntity itemsEntity) {
        super(context);
    }
}

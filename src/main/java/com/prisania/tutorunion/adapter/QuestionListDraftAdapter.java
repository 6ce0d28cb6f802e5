/*
 * Supplies rows of QuestionEntity inflated from item_question_list_draft, starting with no data.
 * Convert binds no fields, so each row shows only what the layout itself defines.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.QuestionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QuestionListDraftAdapter extends BaseQuickAdapter<QuestionEntity, BaseViewHolder> {

    public QuestionListDraftAdapter() {
        super(R.layout.item_question_list_draft, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity item) {

    }
}

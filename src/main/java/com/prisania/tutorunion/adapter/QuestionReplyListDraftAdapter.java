/*
 * Supplies rows of QuestionEntity inflated from item_question_reply_list_draft, starting with no
 * data. Convert binds nothing, so rows show only the layout's own content.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.QuestionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QuestionReplyListDraftAdapter extends BaseQuickAdapter<QuestionEntity, BaseViewHolder> {

    public QuestionReplyListDraftAdapter() {
        super(R.layout.item_question_reply_list_draft, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity item) {

    }
}

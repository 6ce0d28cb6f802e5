/*
 * Binds each question draft to a row. Title and type get placeholders when empty, and the row
 * shows a preview built from the stored content. The content passes through ConvertPercent, then
 * URL decoding as UTF-8, then RichTextUtils.getRichTextContent.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.utils.ConvertPercent;
import com.prisania.tutorunion.utils.RichTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 提问草稿
 */
public class QuestionDraftAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public QuestionDraftAdapter() {
        super(R.layout.item_question_list_draft, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        helper.setText(R.id.item_question_list_draft_tv_title, TextUtils.isEmpty(item.getTitle()) ? "未编辑标题" : item.getTitle());
        // Java always supports UTF-8, so this catch only satisfies the checked exception. If it
        // ever ran, the content view would keep the text of the holder's previous item.
        try {
            helper.setText(R.id.item_question_list_draft_tv_content, TextUtils.isEmpty(item.getContent()) ? "" : (RichTextUtils.getRichTextContent(URLDecoder.decode(ConvertPercent.convertPercent(item.getContent()), "UTF-8"))));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.item_question_list_draft_tv_type, TextUtils.isEmpty(item.getType()) ? "未编辑类型" : item.getType());
        // The publish value is cut to ten characters, so a null or shorter publish string throws.
        helper.setText(R.id.item_question_list_draft_tv_date, item.getPublish().substring(0, 10));
    }
}

/*
 * Binds recommended QuestionBean items into the same item_question_list layout as the plain
 * question list, with the reply view hidden.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.utils.ConvertPercent;
import com.prisania.tutorunion.utils.RichTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class QuestionRecommendListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<QuestionBean, BaseViewHolder> {


    public  QuestionRecommendListAdapter(){
        super( R.layout.item_question_list, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        helper.setText(R.id.item_question_list_tv_title,item.getTitle());
        try {
            // Uses the same chain as the other question rows: ConvertPercent, then UTF-8 URL
            // decoding, then RichTextUtils.
            helper.setText(R.id.item_question_list_tv_content, RichTextUtils.getRichTextContent(URLDecoder.decode(ConvertPercent.convertPercent(item.getContent()), "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Passing false to setGone sets the reply view to GONE, which also removes its space from
        // the row.
        helper.setGone(R.id.item_question_list_rtv_reply,false);
        // The publish string must have at least 10 characters, because a shorter one throws out of
        // convert.
        helper.setText(R.id.item_question_list_tv_date,item.getPublish().substring(0,10));
        helper.setText(R.id.item_question_list_tv_reply,item.getAnswer()+"人回答");
        helper.setText(R.id.item_question_list_tv_type,item.getType());
        helper.addOnClickListener(R.id.item_question_list_rtv_reply);
    }
}

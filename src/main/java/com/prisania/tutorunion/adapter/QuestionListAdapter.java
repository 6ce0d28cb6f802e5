/*
 * Binds QuestionBean items to rows inflated from item_question_list, showing the title, the
 * decoded rich-text content, the first 10 characters of the publish string, an answer count and
 * the type. Taps on the reply view go to the adapter's child-click listener, so the hosting screen
 * handles the reply action.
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

public class QuestionListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {


    public  QuestionListAdapter(){
        // No initial list is passed, so rows appear only after data is set on the adapter later,
        // for example through setNewData.
        super( R.layout.item_question_list, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        helper.setText(R.id.item_question_list_tv_title,item.getTitle());
        try {
            // The content is passed through ConvertPercent, then URL-decoded as UTF-8, then
            // rendered by RichTextUtils. Every JVM supports UTF-8, so the catch only logs.
            helper.setText(R.id.item_question_list_tv_content, RichTextUtils.getRichTextContent(URLDecoder.decode(ConvertPercent.convertPercent(item.getContent()), "UTF-8")));
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The publish string must have at least 10 characters, because a shorter one makes
        // substring throw out of convert.
        helper.setText(R.id.item_question_list_tv_date,item.getPublish().substring(0,10));
        helper.setText(R.id.item_question_list_tv_reply,item.getAnswer()+"人回答");
        helper.setText(R.id.item_question_list_tv_type,item.getType());
        helper.addOnClickListener(R.id.item_question_list_rtv_reply);
    }
}

/*
 * Binds QuestionBean replies into item_question_reply_list rows, showing the decoded reply
 * content, the question title behind a fixed prefix, the type, the first 10 characters of the time
 * string and a like count.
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

public class QuestionReplyListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public QuestionReplyListAdapter(){
        super(R.layout.item_question_reply_list,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        try {
            // Uses the chain ConvertPercent, then UTF-8 URL decoding, then RichTextUtils. If it
            // throws, only this text is skipped and the remaining fields still bind.
            helper.setText(R.id.item_question_reply_list_tv_reply,RichTextUtils.getRichTextContent(URLDecoder.decode(ConvertPercent.convertPercent(item.getContent()), "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.item_question_reply_list_tv_question,"[问题]"+item.getQuestion());
        helper.setText(R.id.item_question_reply_list_tv_type,item.getType());
        // The time string must have at least 10 characters, because a shorter one throws out of
        // convert.
        helper.setText(R.id.item_question_reply_list_tv_date,item.getTime().substring(0,10));
        // An empty or null goodnum shows as 0, so null gives "0赞" and "12" gives "12赞".
        helper.setText(R.id.item_question_reply_list_tv_like,(TextUtils.isEmpty(item.getGoodnum())?0:item.getGoodnum())+"赞");
    }
}

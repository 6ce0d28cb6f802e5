/*
 * Binds QuestionBean replies into rows that add the replier's portrait and name to the reply-list
 * fields: the decoded content, the prefixed question title, the type, the first 10 characters of
 * the time string and the like count.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.utils.ConvertPercent;
import com.prisania.tutorunion.utils.RichTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class QuestionReplyListWithPortraitAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public QuestionReplyListWithPortraitAdapter(){
        super(R.layout.item_question_reply_list_with_portrait,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        // Every binding sits inside the try, so a decoding failure leaves the name, question,
        // type, date and like views unset for this row.
        try {
            // The portrait path is joined to RetrofitClient.imagesUrl and loaded without resizing,
            // with no placeholder or error image.
            Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getPic()).into((CircleImageView)helper.getView(R.id.item_question_reply_list_with_portrait_civ_head));

            helper.setText(R.id.item_question_reply_list_with_portrait_tv_reply,RichTextUtils.getRichTextContent(URLDecoder.decode(ConvertPercent.convertPercent(item.getContent()), "UTF-8")));
            helper.setText(R.id.item_question_reply_list_with_portrait_tv_name,item.getName());
            helper.setText(R.id.item_question_reply_list_with_portrait_tv_question,"[问题]"+item.getQuestion());
            helper.setText(R.id.item_question_reply_list_with_portrait_tv_type,item.getType());
            // The time string must have at least 10 characters, because a shorter one throws past
            // this catch, which handles only UnsupportedEncodingException.
            helper.setText(R.id.item_question_reply_list_with_portrait_tv_date,item.getTime().substring(0,10));
            // An empty or null goodnum shows as 0 before the like suffix.
            helper.setText(R.id.item_question_reply_list_with_portrait_tv_like,(TextUtils.isEmpty(item.getGoodnum())?0:item.getGoodnum())+"赞");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}

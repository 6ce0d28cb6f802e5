/*
 * Binds each question the user was invited to answer. Each row shows an avatar, title, a preview
 * of the decoded content, date, a nickname with a placeholder, type and answer count. A reply
 * button's label and colour follow the invite state. The reply button is registered for child
 * clicks in both states.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.QuestionInviteBean;
import com.prisania.tutorunion.utils.ConvertPercent;
import com.prisania.tutorunion.utils.RichTextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 被邀请回答列表
 */
public class QuestionInvitedListAdapter extends BaseQuickAdapter<QuestionInviteBean, BaseViewHolder> {

    public QuestionInvitedListAdapter() {
        super(R.layout.item_question_invited_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionInviteBean item) {
        // The whole bind sits in one try because decoding throws a checked exception. If it were
        // thrown, the date, nickname, type, answer count and reply button for this row would not
        // be set.
        try {
            Picasso.with(mContext).load(RetrofitClient.imagesUrl + item.getPic()).resize(100, 100).centerCrop().error(R.mipmap.defaultmen).into((CircleImageView) helper.getView(R.id.item_question_invited_list_civ_head));
            helper.setText(R.id.item_question_invited_list_tv_title, item.getTitle());
            // Content passes through ConvertPercent, then URL decoding as UTF-8, then
            // RichTextUtils.getRichTextContent to produce the displayed text.
            helper.setText(R.id.item_question_invited_list_tv_content, RichTextUtils.getRichTextContent(URLDecoder.decode(ConvertPercent.convertPercent(item.getContent()), "UTF-8")));
            helper.setText(R.id.item_question_invited_list_tv_date, item.getTime().substring(0, 10));
            helper.setText(R.id.item_question_invited_list_tv_nickname, TextUtils.isEmpty(item.getName()) ? "暂无昵称" : item.getName());
            helper.setText(R.id.item_question_invited_list_tv_type, item.getType());
            helper.setText(R.id.item_question_invited_list_tv_reply, item.getAnswernum() + "人回答");

            // Invite state "1" shows answered on a green background. Any other value, including
            // null, shows a prompt to answer on the primary colour.
            if ("1".equals(item.getUirstate())) {
                helper.setText(R.id.item_question_invited_list_rtv_reply, "已回答");
                ((RoundTextView)helper.getView(R.id.item_question_invited_list_rtv_reply)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bgColorGreen_48c9ac));
            } else {
                helper.setText(R.id.item_question_invited_list_rtv_reply, "去回答");
                ((RoundTextView)helper.getView(R.id.item_question_invited_list_rtv_reply)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
            helper.addOnClickListener(R.id.item_question_invited_list_rtv_reply);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Binds a question row that is either rejected or published, routed here by viewType 1. It shows
 * the title, the decoded rich-text content, the tag, the answer count, and then either a red
 * rejection notice or the publish date.
 */
package com.prisania.tutorunion.adapter.provider;

import com.prisania.lib_core.utils.ToastUtils;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.utils.ConvertPercent;
import com.prisania.tutorunion.utils.RichTextUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * page : 审核完成后的一条问题
 */

public class QuestionListMyCreatedItemProvider extends BaseItemProvider<QuestionBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_question_list;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionBean data, int position) {
        //标题
        helper.setText(R.id.item_question_list_tv_title, data.getTitle());
        //内容
        try {
            // The raw content goes through ConvertPercent.convertPercent first and only then
            // through URLDecoder as UTF-8. The decoded text is then rendered by RichTextUtils.
            String content = URLDecoder.decode(ConvertPercent.convertPercent(data.getContent()),"UTF-8");
            helper.setText(R.id.item_question_list_tv_content,RichTextUtils.getRichTextContent(content));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run. If it
            // does, the content view keeps its old text and a toast shows the message.
            ToastUtils.showShort(e.getLocalizedMessage());
        }
        //标签
        helper.setText(R.id.item_question_list_tv_type,data.getType());
        //回复数
        helper.setText(R.id.item_question_list_tv_reply,data.getAnswer()+"回答");
        //时间
        if ("3".equals(data.getQ_state())){
            // Only state "3" counts as rejected: the date turns red and both reply views are
            // hidden.
            helper.setText(R.id.item_question_list_tv_date,"被驳回……");
            helper.setTextColor(R.id.item_question_list_tv_date,mContext.getResources().getColor(R.color.fontColorRed));
            helper.setVisible(R.id.item_question_list_tv_reply,false);
            helper.setVisible(R.id.item_question_list_rtv_reply,false);
        }else{
            // Shows the first ten characters of getPublish, which must be non-null and at least
            // that long. Colour and visibility are reset because rows are reused.
            helper.setText(R.id.item_question_list_tv_date,data.getPublish().substring(0,10));
            helper.setTextColor(R.id.item_question_list_tv_date,mContext.getResources().getColor(R.color.fontColorGray_999));
            helper.setVisible(R.id.item_question_list_tv_reply,true);
            helper.setVisible(R.id.item_question_list_rtv_reply,true);
        }
    }
}

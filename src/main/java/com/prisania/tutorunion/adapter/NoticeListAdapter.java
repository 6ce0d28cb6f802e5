/*
 * Binds each notice to a row. The title is always the fixed assistant name, and the row shows the
 * notice content and the first ten characters of its creation time. A creation time shorter than
 * ten characters throws on bind.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.NoticeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeEntity, BaseViewHolder> {

    public NoticeListAdapter() {
        super(R.layout.item_notice_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeEntity item) {
        helper.setText(R.id.item_notice_list_tv_title, "导师联盟小助手");
        helper.setText(R.id.item_notice_list_tv_content, item.getN_content());
        helper.setText(R.id.item_notice_list_tv_date, item.getN_createtime().substring(0, 10));
    }
}

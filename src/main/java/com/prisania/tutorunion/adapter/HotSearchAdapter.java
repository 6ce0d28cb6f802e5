/*
 * Binds each hot search entry to a one-line row that shows only its content text. The adapter
 * starts with no data.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.HotSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HotSearchAdapter extends BaseQuickAdapter<HotSearchBean, BaseViewHolder> {

    public HotSearchAdapter() {
        super(R.layout.item_hot_search, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, HotSearchBean item) {
        helper.setText(R.id.item_hot_search_tv_name, item.getContent());
    }
}

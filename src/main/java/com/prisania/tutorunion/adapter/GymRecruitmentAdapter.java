/*
 * Shows each recruitment position by name, using a placeholder when the name is null or empty. The
 * row's delete button is registered so its clicks reach the adapter's item-child click listener.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.GymRecruitmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GymRecruitmentAdapter extends BaseQuickAdapter<GymRecruitmentBean, BaseViewHolder> {

    public GymRecruitmentAdapter() {
        super(R.layout.item_gym_position, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GymRecruitmentBean item) {
        TextView textView = helper.getView(R.id.item_gym_position_tv_name);
        textView.setText(TextUtils.isEmpty(item.getGp_name()) ? "暂无名称" : item.getGp_name());
        helper.addOnClickListener(R.id.item_gym_position_rtv_delete);
    }

}

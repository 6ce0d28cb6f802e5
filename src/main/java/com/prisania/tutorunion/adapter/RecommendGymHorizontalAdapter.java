/*
 * Binds GymBean items into item_recommend cells, with the logo loaded from
 * RetrofitClient.imagesUrl plus the relative path and the short name shown below it.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.GymBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class RecommendGymHorizontalAdapter extends BaseQuickAdapter<GymBean, BaseViewHolder> {


    public RecommendGymHorizontalAdapter() {
        super(R.layout.item_recommend, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GymBean item) {
        // Uses the same cell layout as the focus recommendations, but logos are cut to 100x100
        // instead of 150x150 and no error image is set.
        Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getG_logo()).resize(100,100).centerCrop().into((CircleImageView)helper.getView(R.id.item_recommend_cir_head));
        helper.setText(R.id.item_recommend_tv_name, item.getG_short_name());
    }
}

/*
 * Binds each training institution to a row with a circular logo, short name and browse count. The
 * logo URL is the server image base path plus the item's logo path, and Picasso scales it to 100
 * by 100 with a centre crop.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.GymBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

/**
 * 培训机构
 */
public class GymAdapter extends BaseQuickAdapter<GymBean, BaseViewHolder> {

    public GymAdapter() {
        super(R.layout.item_training_institution, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GymBean item) {
        // Plain string concatenation turns a null logo path into the text "null" in the URL.
        Picasso.with(mContext).load(RetrofitClient.imagesUrl + item.getG_logo()).resize(100, 100).centerCrop().into((CircleImageView) helper.getView(R.id.item_training_institution_civ_head));
        helper.setText(R.id.item_training_institution_tv_name, item.getG_short_name());
        helper.setText(R.id.item_training_institution_tv_browse_times, item.getG_browse_times() + "人看过");
    }
}

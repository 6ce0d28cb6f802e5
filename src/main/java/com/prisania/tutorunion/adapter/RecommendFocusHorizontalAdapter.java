/*
 * Binds FocusRecommendBean items into horizontal item_recommend cells, each with a circular
 * portrait loaded from RetrofitClient.imagesUrl plus the relative path, and a name.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.FocusRecommendBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class RecommendFocusHorizontalAdapter extends BaseQuickAdapter<FocusRecommendBean, BaseViewHolder> {


    public RecommendFocusHorizontalAdapter() {
        super(R.layout.item_recommend, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusRecommendBean item) {
        // The portrait is resized to 150x150 and center-cropped, and the defaultmen mipmap is
        // shown if the load fails.
        Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getPic()).resize(150,150).centerCrop().error(R.mipmap.defaultmen).into((CircleImageView)helper.getView(R.id.item_recommend_cir_head));
        // An empty or null name falls back to a fixed placeholder label.
        helper.setText(R.id.item_recommend_tv_name, TextUtils.isEmpty(item.getName())?"暂无昵称":item.getName());
    }
}

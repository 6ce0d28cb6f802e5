/*
 * Binds TrainingInstitutionBean items into item_recommend cells, with the logo loaded from
 * RetrofitClient.imagesUrl plus the relative path and the short name shown below it.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.TrainingInstitutionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class RecommendHorizontalAdapter extends BaseQuickAdapter<TrainingInstitutionBean, BaseViewHolder> {


    public RecommendHorizontalAdapter() {
        super(R.layout.item_recommend, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingInstitutionBean item) {
        // The logo is resized to 100x100 and center-cropped before it goes into the circular view,
        // and no error image is set.
        Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getS_logo()).resize(100,100).centerCrop().into((CircleImageView)helper.getView(R.id.item_recommend_cir_head));
        helper.setText(R.id.item_recommend_tv_name, item.getS_short_name());
    }
}

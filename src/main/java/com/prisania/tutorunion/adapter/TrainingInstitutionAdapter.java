/*
 * Binds training institution entries into rows showing a circular logo, the short name and a
 * browse count followed by a fixed suffix.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.TrainingInstitutionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class TrainingInstitutionAdapter extends BaseQuickAdapter<TrainingInstitutionBean, BaseViewHolder> {

    public TrainingInstitutionAdapter() {
        super(R.layout.item_training_institution, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingInstitutionBean item) {
        // The logo path is appended to the shared image base URL, then resized to 100 by 100 and
        // center-cropped to fill the circle. No error image is set, unlike the other adapters.
        Picasso.with(mContext).load(RetrofitClient.imagesUrl + item.getS_logo())
                .resize(100, 100).centerCrop()
                .into((CircleImageView) helper.getView(R.id.item_training_institution_civ_head));
        helper.setText(R.id.item_training_institution_tv_name,item.getS_short_name());
        helper.setText(R.id.item_training_institution_tv_browse_times,item.getS_browse_times()+"人看过");
    }
}

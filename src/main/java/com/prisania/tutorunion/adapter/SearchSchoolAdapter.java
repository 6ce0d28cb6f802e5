/*
 * Binds school search results into the same item_training_institution rows as gym results, using
 * the s_ fields for the logo, short name and view count.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.model.SearchSchoolModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class SearchSchoolAdapter extends BaseQuickAdapter<SearchSchoolModel.SearchSchool, BaseViewHolder> {


    public SearchSchoolAdapter() {
        super(R.layout.item_training_institution, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSchoolModel.SearchSchool item) {

        // The logo path is relative and joined to RetrofitClient.imagesUrl, then loaded without
        // resizing or an error image.
        Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getS_logo()).into((CircleImageView)helper.getView(R.id.item_training_institution_civ_head));
        helper.setText(R.id.item_training_institution_tv_name,item.getS_short_name());
        // The browse count is followed by the same view-count suffix that the gym results use.
        helper.setText(R.id.item_training_institution_tv_browse_times,item.getS_browse_times()+"人看过");
    }
}

/*
 * Binds gym search results into item_training_institution rows, showing a circular logo from
 * RetrofitClient.imagesUrl plus the relative path, the short name and a view count.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.model.SearchGymModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class SearchGymAdapter extends BaseQuickAdapter<SearchGymModel.SearchGym, BaseViewHolder> {


    public SearchGymAdapter() {
        super(R.layout.item_training_institution, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGymModel.SearchGym item) {

        // The logo is loaded at full size with no resize, placeholder or error image, unlike the
        // recommend cells.
        Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getG_logo()).into((CircleImageView)helper.getView(R.id.item_training_institution_civ_head));
        helper.setText(R.id.item_training_institution_tv_name,item.getG_short_name());
        // The browse count is followed by a fixed view-count suffix.
        helper.setText(R.id.item_training_institution_tv_browse_times,item.getG_browse_times()+"人看过");
    }
}

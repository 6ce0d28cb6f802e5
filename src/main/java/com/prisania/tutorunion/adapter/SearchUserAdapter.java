/*
 * Binds user search results into rows of one item layout, filling an avatar, a nickname and a
 * description for each entry. Every field has a fallback branch, so a reused row holder never
 * keeps values from the item it showed before.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.model.SearchUserModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserModel.SearchUser,BaseViewHolder>{

    /**
     * No initial list is passed here; rows come from data set on the adapter later.
     */
    public SearchUserAdapter() {
        super(R.layout.item_search_user, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserModel.SearchUser item) {
        // The image URL is the shared image base plus the item's relative path, resized to 100 by
        // 100, with the default avatar if the load fails.
        if (!TextUtils.isEmpty(item.getPic())) {
            Picasso.with(mContext).load(RetrofitClient.imagesUrl + item.getPic())
                    .error(R.mipmap.defaultmen).resize(100, 100)
                    .into((CircleImageView) helper.getView(R.id.item_search_user_civ_head));
        } else {
            // Cancelling matters for reused holders, because a load started for an earlier item
            // could otherwise finish later and replace the default avatar set just below.
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.item_search_user_civ_head));
            ((CircleImageView) helper.getView(R.id.item_search_user_civ_head)).setImageResource(R.mipmap.defaultmen);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.item_search_user_tv_nickname, item.getName());
        } else {
            helper.setText(R.id.item_search_user_tv_nickname, "暂无昵称");
        }
        if (!TextUtils.isEmpty(item.getUdescription())) {
            helper.setText(R.id.item_search_user_tv_desc, item.getUdescription());
        }else {
            helper.setText(R.id.item_search_user_tv_desc, "暂无简介");
        }
    }
}

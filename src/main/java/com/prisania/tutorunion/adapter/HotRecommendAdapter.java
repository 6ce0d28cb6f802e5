/*
 * Binds each recommended user to the fans row layout: nickname with a placeholder, a circular
 * avatar with a default image on load failure, and a description made visible. One of three
 * follow-state buttons is chosen from the relation value. Only the button that is shown is
 * registered for child clicks, so the item-child click listener can tell the follow, followed and
 * mutual actions apart by view id.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.HotRecommendEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class HotRecommendAdapter extends BaseQuickAdapter<HotRecommendEntity, BaseViewHolder> {

    public HotRecommendAdapter() {
        super(R.layout.item_my_fans, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotRecommendEntity item) {
        TextView textView = helper.getView(R.id.item_my_fans_tv_nickname);
        textView.setText(TextUtils.isEmpty(item.getName()) ? "暂无昵称" : item.getName());
        // error() puts the default image in place if the avatar fails to load. The image is
        // resized to 100 by 100 and centre-cropped before it goes into the circular view.
        Picasso.with(mContext.getApplicationContext()).load(RetrofitClient.imagesUrl + item.getPic()).error(R.mipmap.defaultmen).resize(100, 100).centerCrop().into((CircleImageView) helper.getView(R.id.item_my_fans_civ_head));

        // The description is switched on at every bind. MyFansAdapter binds the same row layout
        // but never touches this view.
        helper.setVisible(R.id.item_my_fans_tv_desc, true);
        helper.setText(R.id.item_my_fans_tv_desc, item.getUdescription());
        // An empty or null relation shows the follow button. "1" shows followed, "2" or "0" shows
        // follow, and "3" shows mutual. A click is registered only on the button being shown. Any
        // other value hides the whole wrapper, which every bind first makes visible again.
        helper.setVisible(R.id.item_my_fans_linear_wrapper, true);
        // Each matched branch sets all three buttons explicitly, so a recycled holder never keeps
        // a button from its previous item.
        if (TextUtils.isEmpty(item.getRelation())) {
            helper.getView(R.id.item_my_fans_rtv_focus).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_my_fans_rtv_focus);
            helper.getView(R.id.item_my_fans_rtv_focused).setVisibility(View.GONE);
            helper.getView(R.id.item_my_fans_rtv_mutual).setVisibility(View.GONE);
        } else if (item.getRelation().equals("1")) {
            helper.getView(R.id.item_my_fans_rtv_focused).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_my_fans_rtv_focused);
            helper.getView(R.id.item_my_fans_rtv_focus).setVisibility(View.GONE);
            helper.getView(R.id.item_my_fans_rtv_mutual).setVisibility(View.GONE);
        } else if (item.getRelation().equals("2") || item.getRelation().equals("0")) {
            helper.getView(R.id.item_my_fans_rtv_focus).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_my_fans_rtv_focus);
            helper.getView(R.id.item_my_fans_rtv_focused).setVisibility(View.GONE);
            helper.getView(R.id.item_my_fans_rtv_mutual).setVisibility(View.GONE);
        } else if (item.getRelation().equals("3")) {
            helper.getView(R.id.item_my_fans_rtv_mutual).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_my_fans_rtv_mutual);
            helper.getView(R.id.item_my_fans_rtv_focused).setVisibility(View.GONE);
            helper.getView(R.id.item_my_fans_rtv_focus).setVisibility(View.GONE);
        } else {
            helper.setVisible(R.id.item_my_fans_linear_wrapper, false);
        }

    }
}

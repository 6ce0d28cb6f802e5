/*
 * Binds the users who used a discount card, showing a nickname, the usage time, an avatar and one
 * of three follow buttons. The relation string picks which button is visible and registered for
 * child clicks, so the host can tell the tapped action from the view id.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.VIPUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class VIPUserAdapter extends BaseQuickAdapter<VIPUserBean, BaseViewHolder> {

    public VIPUserAdapter() {
        super(R.layout.item_vip_user, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPUserBean item) {
        ((TextView) helper.getView(R.id.item_vip_user_tv_nickname)).setText(TextUtils.isEmpty(item.getName())?"暂无昵称":item.getName());
        ((TextView) helper.getView(R.id.item_vip_user_tv_date)).setText(item.getTime()+"使用了优惠卡");
        // The avatar URL is the shared image base plus the item's path, center-cropped at 150 by
        // 150, with the default avatar if the load fails.
        Picasso.with(mContext.getApplicationContext())
                .load(RetrofitClient.imagesUrl + item.getPic())
                .resize(150, 150).centerCrop().error(R.mipmap.defaultmen)
                .into((CircleImageView) helper.getView(R.id.item_vip_user_civ_head));
        // Relation "1" shows only the followed button. Because the literal is compared first, a
        // null relation falls through to the last branch instead of throwing.
        if ("1".equals(item.getRelation())) {
            helper.getView(R.id.item_vip_user_rtv_focused).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_vip_user_rtv_focused);
            helper.getView(R.id.item_vip_user_rtv_focus).setVisibility(View.GONE);
            helper.getView(R.id.item_vip_user_rtv_mutual).setVisibility(View.GONE);
        } else if ("2".equals(item.getRelation())||"0".equals(item.getRelation())) {
            helper.getView(R.id.item_vip_user_rtv_focus).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_vip_user_rtv_focus);
            helper.getView(R.id.item_vip_user_rtv_focused).setVisibility(View.GONE);
            helper.getView(R.id.item_vip_user_rtv_mutual).setVisibility(View.GONE);
        } else if ("3".equals(item.getRelation())) {
            helper.getView(R.id.item_vip_user_rtv_mutual).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_vip_user_rtv_mutual);
            helper.getView(R.id.item_vip_user_rtv_focused).setVisibility(View.GONE);
            helper.getView(R.id.item_vip_user_rtv_focus).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.item_vip_user_rtv_focus).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_vip_user_rtv_focused).setVisibility(View.GONE);
            helper.getView(R.id.item_vip_user_rtv_mutual).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.item_vip_user_rtv_focus);
        }
    }

}

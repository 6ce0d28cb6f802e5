/*
 * Binds each fan to the shared fans row: a nickname with a placeholder, an avatar loaded by
 * Picasso with a default image on failure, and a follow-state button chosen from the relation
 * value. The matched button is the only one shown and the only one registered for child clicks.
 * This lets the click listener tell the actions apart by view id.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.FansEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class MyFansAdapter extends BaseQuickAdapter<FansEntity, BaseViewHolder> {

    public MyFansAdapter() {
        super(R.layout.item_my_fans, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansEntity item) {
        TextView textView = helper.getView(R.id.item_my_fans_tv_nickname);
        textView.setText(TextUtils.isEmpty(item.getU_nickname()) ? "暂无昵称" : item.getU_nickname());
        // The avatar URL is the server image base path plus the portrait path, scaled to 100 by
        // 100 with a centre crop.
        Picasso.with(mContext.getApplicationContext()).load(RetrofitClient.imagesUrl + item.getU_portrait()).resize(100, 100).centerCrop().error(R.mipmap.defaultmen).into((CircleImageView) helper.getView(R.id.item_my_fans_civ_head));

        helper.setVisible(R.id.item_my_fans_linear_wrapper, true);
        // Relation "1" shows the followed button, "2" or "0" shows the follow button, and "3"
        // shows the mutual button. There is no empty check here as in HotRecommendAdapter, so a
        // null relation throws.
        if (item.getUf_relation().equals("1")) {
            helper.getView(R.id.item_my_fans_rtv_focused).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_my_fans_rtv_focused);
            helper.getView(R.id.item_my_fans_rtv_focus).setVisibility(View.GONE);
            helper.getView(R.id.item_my_fans_rtv_mutual).setVisibility(View.GONE);
        } else if (item.getUf_relation().equals("2") || item.getUf_relation().equals("0")) {
            helper.getView(R.id.item_my_fans_rtv_focus).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_my_fans_rtv_focus);
            helper.getView(R.id.item_my_fans_rtv_focused).setVisibility(View.GONE);
            helper.getView(R.id.item_my_fans_rtv_mutual).setVisibility(View.GONE);
        } else if (item.getUf_relation().equals("3")) {
            helper.getView(R.id.item_my_fans_rtv_mutual).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_my_fans_rtv_mutual);
            helper.getView(R.id.item_my_fans_rtv_focused).setVisibility(View.GONE);
            helper.getView(R.id.item_my_fans_rtv_focus).setVisibility(View.GONE);
        } else {
            // An unrecognised relation hides the whole wrapper, which is made visible again
            // before the relation check on the next bind.
            helper.setVisible(R.id.item_my_fans_linear_wrapper, false);
        }
    }
}

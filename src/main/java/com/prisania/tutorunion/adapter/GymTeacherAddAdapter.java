/*
 * Binds candidates for star teacher to selectable rows with a portrait, a nickname with a
 * placeholder, a check mark coloured by the selected flag, and an invitation status label. The
 * check area is always registered for child clicks. The invitation state decides whether the check
 * area and the status label are shown.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.FansEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.squareup.picasso.Picasso;

/**
 * 添加明星教师
 */
public class GymTeacherAddAdapter extends BaseQuickAdapter<FansEntity, BaseViewHolder> {

    public GymTeacherAddAdapter() {
        super(R.layout.item_school_star_teacher_add, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansEntity item) {
        Picasso.with(mContext).load(RetrofitClient.imagesUrl + item.getU_portrait()).resize(100, 100).centerCrop().into((CircleImageView)helper.getView(R.id.item_school_star_teacher_add_civ_head));
        helper.setText(R.id.item_school_star_teacher_add_tv_nickname, TextUtils.isEmpty(item.getU_nickname()) ? "暂无昵称" : item.getU_nickname());

        // A selected flag of "1" paints the check in the primary colour and any other value paints
        // it gray. Because equals is called on the flag, a null flag throws.
        if (item.getIs_selected().equals("1")) {
            ((RoundTextView) helper.getView(R.id.item_school_star_teacher_add_rtv_checked)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            ((RoundTextView) helper.getView(R.id.item_school_star_teacher_add_rtv_checked)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bgColorGray_efefef));
        }

        // setGone with false hides the view and true shows it. So the check area starts hidden on
        // every bind and is shown again only for an empty state or state "3".
        helper.setGone(R.id.item_school_star_teacher_add_rl_checked, false);
        helper.setGone(R.id.item_school_star_teacher_add_rl_checked, false);

        helper.addOnClickListener(R.id.item_school_star_teacher_add_rl_checked);
        // A non-empty state shows the status label: "1" reads agreed and "2" reads waiting. "3"
        // reads refused and shows the check area again. Any other value keeps the label text left
        // from the holder's previous bind.
        if (!TextUtils.isEmpty(item.getUv_state())) {
            helper.setGone(R.id.item_school_star_teacher_add_tv_state, true);
            if (item.getUv_state().equals("1")) {
                helper.setText(R.id.item_school_star_teacher_add_tv_state, "已同意");
            } else if (item.getUv_state().equals("2")) {
                helper.setText(R.id.item_school_star_teacher_add_tv_state, "等待同意");
            } else if (item.getUv_state().equals("3")) {
                helper.setGone(R.id.item_school_star_teacher_add_rl_checked, true);
                helper.setText(R.id.item_school_star_teacher_add_tv_state, "被拒绝");
            }
        } else {
            helper.setGone(R.id.item_school_star_teacher_add_tv_state, false);
            helper.setGone(R.id.item_school_star_teacher_add_rl_checked, true);
        }
    }
}

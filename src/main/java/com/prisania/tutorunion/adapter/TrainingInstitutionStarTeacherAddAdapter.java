/*
 * Binds candidate users for the star teacher picker, each row showing an avatar, a nickname, a
 * selection mark and an invitation state. The selectable area is hidden first and shown again only
 * when the user has no invitation state or was refused.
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

public class TrainingInstitutionStarTeacherAddAdapter extends BaseQuickAdapter<FansEntity,BaseViewHolder>{
    public TrainingInstitutionStarTeacherAddAdapter() {
        super(R.layout.item_school_star_teacher_add,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansEntity item) {
        // If the avatar fails to load, a flat gray color resource is shown instead of a default
        // image.
        Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getU_portrait())
                .resize(100,100).centerCrop().error(R.color.bgColorGray_ececec)
                .into((CircleImageView) helper.getView(R.id.item_school_star_teacher_add_civ_head));
        helper.setText(R.id.item_school_star_teacher_add_tv_nickname,TextUtils.isEmpty(item.getU_nickname())?"暂无昵称":item.getU_nickname());
        // A selected flag of "1" paints the mark in the primary color, and any other value paints
        // it light gray, so a reused row is always repainted.
        if (item.getIs_selected().equals("1")){
            ((RoundTextView)helper.getView(R.id.item_school_star_teacher_add_rtv_checked)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            ((RoundTextView)helper.getView(R.id.item_school_star_teacher_add_rtv_checked)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bgColorGray_efefef));
        }
        helper.setGone(R.id.item_school_star_teacher_add_rl_checked,false);
        helper.setGone(R.id.item_school_star_teacher_add_rl_checked,false);
        helper.addOnClickListener(R.id.item_school_star_teacher_add_rl_checked);
        //状态 1已同意  2等待同意  3被拒绝
        if (!TextUtils.isEmpty(item.getUv_state())){
            helper.setGone(R.id.item_school_star_teacher_add_tv_state,true);
            if (item.getUv_state().equals("1")){
                helper.setText(R.id.item_school_star_teacher_add_tv_state,"已同意");
            }else if (item.getUv_state().equals("2")){
                helper.setText(R.id.item_school_star_teacher_add_tv_state,"等待同意");
            }else if (item.getUv_state().equals("3")){
                helper.setGone(R.id.item_school_star_teacher_add_rl_checked,true);
                helper.setText(R.id.item_school_star_teacher_add_tv_state,"被拒绝");
            }
        }else {
            helper.setGone(R.id.item_school_star_teacher_add_tv_state,false);
            helper.setGone(R.id.item_school_star_teacher_add_rl_checked,true);
        }
    }

}

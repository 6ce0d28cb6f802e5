/*
 * Binds each star teacher of an institution to a row with a circular portrait and a nickname. A
 * delete button is shown and made clickable only for items whose state is "1".
 */
package com.prisania.tutorunion.adapter;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.GymStarTeacherBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

/**
 * 培训机构明星教师
 */
public class GymTeacherAdapter extends BaseQuickAdapter<GymStarTeacherBean, BaseViewHolder> {

    public GymTeacherAdapter() {
        super(R.layout.item_school_star_teacher, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GymStarTeacherBean item) {
        Picasso.with(mContext).load(RetrofitClient.imagesUrl + item.getU_portrait()).into((CircleImageView) helper.getView(R.id.item_school_star_teacher_civ_head));
        helper.setText(R.id.item_school_star_teacher_tv_nickname, item.getU_nickname());

        // State "1" shows the delete button and registers its click, and "-1" hides it. Any other
        // value leaves the visibility from the layout or from this recycled holder's previous
        // bind. Because equals is called on the state, a null state throws.
        if (item.getGst_state().equals("1")) {
            helper.addOnClickListener(R.id.item_school_star_teacher_rtv_delete);
            helper.setVisible(R.id.item_school_star_teacher_rtv_delete, true);
        } else if (item.getGst_state().equals("-1")) {
            helper.setVisible(R.id.item_school_star_teacher_rtv_delete, false);
        }
    }
}

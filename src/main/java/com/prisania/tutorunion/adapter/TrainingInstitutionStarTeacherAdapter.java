/*
 * Binds a school's star teacher list, showing the portrait and nickname, and showing a delete
 * control for entries whose state string is "1".
 */
package com.prisania.tutorunion.adapter;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.SchoolStarTeacherEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class TrainingInstitutionStarTeacherAdapter extends BaseQuickAdapter<SchoolStarTeacherEntity,BaseViewHolder> {

    public TrainingInstitutionStarTeacherAdapter() {
        super(R.layout.item_school_star_teacher,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolStarTeacherEntity item) {
        // The portrait path is appended to the shared image base URL.
        Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getU_portrait())
                .into((CircleImageView) helper.getView(R.id.item_school_star_teacher_civ_head));
        helper.setText(R.id.item_school_star_teacher_tv_nickname,item.getU_nickname());
        // State "1" shows the delete control and registers it with the adapter's child-click
        // listener. State "-1" hides it, and any other value leaves its visibility as it was.
        if (item.getSst_state().equals("1")){
            helper.addOnClickListener(R.id.item_school_star_teacher_rtv_delete);
            helper.setVisible(R.id.item_school_star_teacher_rtv_delete, true);
        }else if(item.getSst_state().equals("-1")){
            helper.setVisible(R.id.item_school_star_teacher_rtv_delete, false);
        }
    }
}

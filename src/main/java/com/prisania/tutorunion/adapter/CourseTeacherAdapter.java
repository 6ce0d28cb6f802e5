/*
 * Lists a course's star teachers in item_school_star_teacher rows, showing avatar and nickname and
 * offering a delete button only for state "1".
 */
package com.prisania.tutorunion.adapter;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.CourseStarTeacherBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

/**
 * 课程明星导师
 */
public class CourseTeacherAdapter extends BaseQuickAdapter<CourseStarTeacherBean,BaseViewHolder>
{
  public CourseTeacherAdapter()
  {
    super(R.layout.item_school_star_teacher,null);
  }

  @Override
  protected void convert(BaseViewHolder helper, CourseStarTeacherBean item)
  {
    // The portrait loads at full size and has no error image.
    Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getU_portrait()).into((CircleImageView) helper.getView(R.id.item_school_star_teacher_civ_head));
    helper.setText(R.id.item_school_star_teacher_tv_nickname,item.getU_nickname());

    // State 1 shows the delete button and makes it clickable, and -1 hides it. Every other state
    // also hides it.
    if(item.getCst_state().equals("1"))
    {
      // Registering the child click lets the adapter's item-child click listener receive delete
      // taps. getCst_state() must be non-null, since equals is called on it.
      helper.addOnClickListener(R.id.item_school_star_teacher_rtv_delete);
      helper.setVisible(R.id.item_school_star_teacher_rtv_delete,true);
    }else if(item.getCst_state().equals("-1"))
    {
      //已拒绝
      helper.setVisible(R.id.item_school_star_teacher_rtv_delete,false);
    }else
    {
      helper.setVisible(R.id.item_school_star_teacher_rtv_delete,false);
    }
  }
}

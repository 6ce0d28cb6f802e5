/*
 * Lists candidate users for the course star teacher role in item_school_star_teacher_add rows.
 * Each row shows avatar, nickname and a selection marker coloured by is_selected. Depending on
 * uv_state, it also shows an invitation state label, a tappable check area, or both.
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
 * 添加课程明星导师
 */
public class CourseTeacherAddAdapter extends BaseQuickAdapter<FansEntity,BaseViewHolder>
{
  public CourseTeacherAddAdapter()
  {
    super(R.layout.item_school_star_teacher_add,null);
  }

  @Override
  protected void convert(BaseViewHolder helper, FansEntity item)
  {
    Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getU_portrait()).resize(100,100).error(R.mipmap.defaultmen).into((CircleImageView) helper.getView(R.id.item_school_star_teacher_add_civ_head));
    helper.setText(R.id.item_school_star_teacher_add_tv_nickname, TextUtils.isEmpty(item.getU_nickname())?"暂无昵称":item.getU_nickname());

    // getIs_selected() must be non-null. "1" paints the marker colorPrimary and any other value
    // paints it a light gray.
    if(item.getIs_selected().equals("1"))
    {
      ((RoundTextView)helper.getView(R.id.item_school_star_teacher_add_rtv_checked)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
    }else
    {
      ((RoundTextView)helper.getView(R.id.item_school_star_teacher_add_rtv_checked)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bgColorGray_efefef));
    }

    // The check area starts hidden, and only the empty-state branch and the "3" branch show it
    // again, so a recycled row cannot keep it visible from an earlier item.
    helper.setGone(R.id.item_school_star_teacher_add_rl_checked,false);
    helper.setGone(R.id.item_school_star_teacher_add_rl_checked,false);
    helper.addOnClickListener(R.id.item_school_star_teacher_add_rl_checked);
    //已经成为导师或者等待中
    if(!TextUtils.isEmpty(item.getUv_state()))
    {
      // A non-empty state always shows the label. "1" reads agreed, "2" reads waiting, and "3"
      // reads refused and also shows the check area again.
      helper.setGone(R.id.item_school_star_teacher_add_tv_state,true);
      if(item.getUv_state().equals("1"))
      {
        //已同意
        helper.setText(R.id.item_school_star_teacher_add_tv_state,"已同意");
      }else if(item.getUv_state().equals("2"))
      {
        //等待同意
        helper.setText(R.id.item_school_star_teacher_add_tv_state,"等待同意");
      }else if(item.getUv_state().equals("3"))
      {
        //已拒绝
        helper.setGone(R.id.item_school_star_teacher_add_rl_checked,true);
        helper.setText(R.id.item_school_star_teacher_add_tv_state,"被拒绝");
      }
    }else{
      // With no state, the label is hidden and the check area is shown.
      helper.setGone(R.id.item_school_star_teacher_add_tv_state,false);
      helper.setGone(R.id.item_school_star_teacher_add_rl_checked,true);
    }
  }
}

/*
 * Binds course items into item_course rows: logo, name, a combined description line, price, begin
 * and end dates, and address.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.CourseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder>
{
  public CourseAdapter()
  {
    super(R.layout.item_course, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, CourseBean item)
  {
    if(!TextUtils.isEmpty(item.getLogo()))
    {
      Picasso.with(mContext).load(RetrofitClient.imagesUrl + item.getLogo()).resize(100,100).centerCrop().error(R.color.bgColorGray_ececec).into((ImageView) helper.getView(R.id.item_course_iv_logo));
    }else
    {
      // With no logo, cancelling any pending load stops an earlier request for this recycled row
      // from overwriting the gray fill.
      Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.item_course_iv_logo));
      ((ImageView) helper.getView(R.id.item_course_iv_logo)).setImageResource(R.color.bgColorGray_ececec);
    }
    helper.setText(R.id.item_course_tv_name, item.getC_name());
    String dateTime="";
    // The date part and its trailing separator appear only when a create time exists. For type T
    // with 5 views this gives "T · 5人看过" without a create time and "T · <first ten characters> ·
    // 5人看过" with one.
    if(!TextUtils.isEmpty(item.getC_createtime())){
      dateTime=item.getC_createtime().substring(0, 10)+" · ";
    }
    helper.setText(R.id.item_course_tv_desc, item.getCt_name() + " · " + dateTime + item.getC_browse_times()+"人看过");
    helper.setText(R.id.item_course_tv_price, mContext.getResources().getString(R.string.money_sign) + item.getC_tuition_fee());
    helper.setText(R.id.item_course_tv_begin_date, item.getC_begin_time());
    helper.setText(R.id.item_course_tv_end_date, item.getC_end_time());
    // p_name and c_district are joined with no separator between them.
    helper.setText(R.id.item_course_tv_address, item.getP_name()+item.getC_district());
  }
}

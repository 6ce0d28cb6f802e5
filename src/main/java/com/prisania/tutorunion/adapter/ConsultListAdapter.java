/*
 * Binds consultation entries into item_consult_list rows: avatar, content, name and date, plus an
 * organisation line chosen from the poster's identity code.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.ConsultEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class ConsultListAdapter extends BaseQuickAdapter<ConsultEntity,BaseViewHolder>
{
  public ConsultListAdapter()
  {
    super(R.layout.item_consult_list,null);
  }

  @Override
  protected void convert(BaseViewHolder helper, ConsultEntity item)
  {
    // If the avatar fails to load, the defaultmen image is shown instead.
    Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getPic()).error(R.mipmap.defaultmen).resize(100,100).centerCrop().into((CircleImageView)helper.getView(R.id.item_consult_list_civ_head));
    // Empty content or an empty name shows fixed placeholder text. An empty time shows nothing;
    // otherwise its first ten characters are shown.
    helper.setText(R.id.item_consult_list_tv_content,TextUtils.isEmpty(item.getContent())?"暂无内容":item.getContent());
    helper.setText(R.id.item_consult_list_tv_name,TextUtils.isEmpty(item.getName())?"暂无昵称":item.getName());
    helper.setText(R.id.item_consult_list_tv_date,TextUtils.isEmpty(item.getTime())?"":item.getTime().substring(0,10));

    // Identity "1" shows the school and "2" shows the gym. "-1", "3", null and any other value
    // clear the field, so a recycled row drops its old text.
    if("-1".equals(item.getIdentity()))
    {
      helper.setText(R.id.item_consult_list_tv_company,"");
    }else if("1".equals(item.getIdentity()))
    {
      helper.setText(R.id.item_consult_list_tv_company,item.getSchool());
    }else if("2".equals(item.getIdentity()))
    {
      helper.setText(R.id.item_consult_list_tv_company,item.getGym());
    }else if("3".equals(item.getIdentity()))
    {
      helper.setText(R.id.item_consult_list_tv_company,"");
    }else
    {
      helper.setText(R.id.item_consult_list_tv_company,"");
    }
  }
}

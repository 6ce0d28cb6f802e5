/*
 * Binds invitations into item_deep_invited_list rows: avatar, name, date, a message chosen by
 * invitation type, and either a final-status label or agree and refuse buttons. Button taps reach
 * the caller through the adapter's item-child click listener, which is registered only while an
 * invitation is still open.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.DeepInviteBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class DeepInvitedListAdapter extends BaseQuickAdapter<DeepInviteBean,BaseViewHolder>
{
  public DeepInvitedListAdapter()
  {
    super(R.layout.item_deep_invited_list,null);
  }

  @Override
  protected void convert(BaseViewHolder helper, DeepInviteBean item)
  {
    Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getPic()).resize(100,100).centerCrop().error(R.mipmap.defaultmen).into((CircleImageView)helper.getView(R.id.item_deep_invited_list_civ_head));
    helper.setText(R.id.item_deep_invited_list_tv_name,TextUtils.isEmpty(item.getName())?"暂无昵称":item.getName());
    // The time must be non-null and at least ten characters long, since its first ten characters
    // are shown.
    helper.setText(R.id.item_deep_invited_list_tv_date,item.getTime().substring(0,10));

    // Types "1" to "5" each set their own message. Any other type sets no text, leaving what the
    // layout or a recycled row already held.
    if("1".equals(item.getType()))
    {
      //1 邀请明星导师
      helper.setText(R.id.item_deep_invited_list_tv_type,"邀你成为院校明星导师");
    }else if("2".equals(item.getType()))
    {
      //2邀请家教
      helper.setText(R.id.item_deep_invited_list_tv_type,"邀你成为金牌私教");
    }else if("3".equals(item.getType()))
    {
      //3邀请回复问题
      helper.setText(R.id.item_deep_invited_list_tv_type,"邀请回答");
    }else if("4".equals(item.getType()))
    {
      //4邀请机构导师
      helper.setText(R.id.item_deep_invited_list_tv_type,"邀你成为院校咨询导师");
    }else if("5".equals(item.getType()))
    {
      //邀请课程明星导师
      helper.setText(R.id.item_deep_invited_list_tv_type,"邀你成为课程明星导师");
    }

    // Status "1" (agreed) and "3" (ignored) are final: both buttons are hidden and the label shows
    // the result. Any other status, null included, hides the label and shows both buttons with
    // click listeners.
    if("1".equals(item.getStatus())||"3".equals(item.getStatus()))
    {
      helper.setGone(R.id.item_deep_invited_list_rtv_refuse,false);
      helper.setGone(R.id.item_deep_invited_list_rtv_agree,false);

      helper.setGone(R.id.item_deep_invited_list_tv_state,true);
      if("1".equals(item.getStatus()))
      {
        helper.setText(R.id.item_deep_invited_list_tv_state,"已同意");
      }else
      {
        helper.setText(R.id.item_deep_invited_list_tv_state,"已忽略");
      }

    }else
    {
      helper.setGone(R.id.item_deep_invited_list_tv_state,false);
      helper.setGone(R.id.item_deep_invited_list_rtv_refuse,true);
      helper.setGone(R.id.item_deep_invited_list_rtv_agree,true);
      helper.addOnClickListener(R.id.item_deep_invited_list_rtv_refuse);
      helper.addOnClickListener(R.id.item_deep_invited_list_rtv_agree);
    }
  }
}

/*
 * Binds collected entries into item_deep_collection rows with an avatar, a name and a tag icon
 * chosen from the entry's type text.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.lib_core.widget.CircleImageView;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.DeepCollectionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class DeepCollectionAdapter extends BaseQuickAdapter<DeepCollectionBean,BaseViewHolder>
{
  public DeepCollectionAdapter()
  {
    super(R.layout.item_deep_collection,null);
  }

  @Override
  protected void convert(BaseViewHolder helper, DeepCollectionBean item)
  {
    Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getPic()).into((CircleImageView)helper.getView(R.id.item_deep_collection_civ_head));
    // The literal is the receiver of equals, so a null type does not throw. Like any unmatched
    // type, it gets the course icon, while the two Chinese type names select the school and gym
    // icons.
    if("培训机构".equals(item.getType()))
    {
      helper.setImageResource(R.id.item_deep_collection_iv_tag,R.mipmap.ic_school);
    }else if("运动场馆".equals(item.getType()))
    {
      helper.setImageResource(R.id.item_deep_collection_iv_tag,R.mipmap.ic_gym);
    }else
    {
      helper.setImageResource(R.id.item_deep_collection_iv_tag,R.mipmap.ic_course);
    }
    helper.setText(R.id.item_deep_collection_tv_name,item.getName());
  }
}

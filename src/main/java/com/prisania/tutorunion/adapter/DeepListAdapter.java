/*
 * Inflates item_deep_list for each DeepEntity but binds no item data, so every row shows the
 * layout exactly as inflated.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.DeepEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeepListAdapter extends BaseQuickAdapter<DeepEntity,BaseViewHolder>
{
  public DeepListAdapter()
  {
    super(R.layout.item_deep_list,null);
  }

  @Override
  protected void convert(BaseViewHolder helper, DeepEntity item)
  {

  }

}

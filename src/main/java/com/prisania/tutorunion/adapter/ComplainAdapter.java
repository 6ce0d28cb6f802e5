/*
 * Binds complaint reasons into item_complain rows, showing each title and colouring a round check
 * marker by the item's checked flag.
 */
package com.prisania.tutorunion.adapter;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.ComplainBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;

public class ComplainAdapter extends BaseQuickAdapter<ComplainBean,BaseViewHolder>
{
  public ComplainAdapter()
  {
    super(R.layout.item_complain,null);
  }

  @Override
  protected void convert(BaseViewHolder helper, ComplainBean item)
  {
    helper.setText(R.id.item_complain_tv_title,item.getTitle());
    // Both branches set a colour, so a recycled row never keeps the previous item's marker.
    // Checked items use colorPrimary and unchecked items a light gray.
    if(item.isChecked())
    {
      ((RoundTextView)helper.getView(R.id.item_complain_rtv_check)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
    }else
    {
      ((RoundTextView)helper.getView(R.id.item_complain_rtv_check)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bgColorGray_bfbfbf));
    }
  }
}

package com.prisania.tutorunion.adapter;

import android.text.TextUtils;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.VipUseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VipUseListAdapter extends BaseQuickAdapter<VipUseBean,BaseViewHolder> {
    public VipUseListAdapter() {
        super(R.layout.item_vip_use_list,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipUseBean item) {
        helper.setText(R.id.item_vip_use_list_tv_id,"ID "+ item.getIdnum());
        helper.setText(R.id.item_vip_use_list_tv_date,
                TextUtils.isEmpty(item.getTime())?"":"使用时间:"+item.getTime().substring(0,16));
        // The type picks which field set fills the row. Type 1 uses the s fields priced in yuan, 3
        // uses the c fields in yuan, and 2 uses the g fields counted in times. Other types
        // clear the company name, price, unit and card name.
        if ("1".equals(item.getType())){
            helper.setText(R.id.item_vip_use_list_tv_company,item.getSname());
            helper.setText(R.id.item_vip_use_list_tv_price,item.getSmoney());
            helper.setText(R.id.item_vip_use_list_tv_unit,"元");
            helper.setText(R.id.item_vip_use_list_tv_name,"院校优惠卡");
        }else if ("3".equals(item.getType())){
            helper.setText(R.id.item_vip_use_list_tv_company,item.getCname());
            helper.setText(R.id.item_vip_use_list_tv_price,item.getCmoney());
            helper.setText(R.id.item_vip_use_list_tv_unit,"元");
            helper.setText(R.id.item_vip_use_list_tv_name,"课程优惠卡");
        }else if("2".equals(item.getType())){
            helper.setText(R.id.item_vip_use_list_tv_company,item.getGname());
            helper.setText(R.id.item_vip_use_list_tv_price,item.getGtimes());
            helper.setText(R.id.item_vip_use_list_tv_unit,"次");
            helper.setText(R.id.item_vip_use_list_tv_name,"健身房体验卡");
        }else {
            helper.setText(R.id.item_vip_use_list_tv_company,"");
            helper.setText(R.id.item_vip_use_list_tv_price,"");
            helper.setText(R.id.item_vip_use_list_tv_unit,"");
            helper.setText(R.id.item_vip_use_list_tv_name,"");
        }
    }
}

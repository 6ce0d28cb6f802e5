/*
 * Binds course search results into item_course rows, showing a cover image, the name, a
 * description line, the price, the begin and end values and an address.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.model.SearchCourseModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class SearchCourseAdapter extends BaseQuickAdapter<SearchCourseModel.SearchCourse, BaseViewHolder> {


    public SearchCourseAdapter() {
        super(R.layout.item_course, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCourseModel.SearchCourse item) {
        // An empty pic cancels any pending load on this recycled view and shows a gray fill, so an
        // older image cannot arrive later. A failed load also falls back to gray.
        if (!TextUtils.isEmpty(item.getPic())) {
            Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getPic()).error(R.color.bgColorGray_ececec).into((ImageView)helper.getView(R.id.item_course_iv_logo));
        }else {
            Picasso.with(mContext).cancelRequest((ImageView)helper.getView(R.id.item_course_iv_logo));
            ((ImageView)helper.getView(R.id.item_course_iv_logo)).setImageResource(R.color.bgColorGray_ececec);
        }
        helper.setText(R.id.item_course_tv_name,item.getName());
        String time = "";
        // Only a non-empty time is cut to its first 10 characters and given its own separator. For
        // example, type "A", an empty time and 5 views give "A · 5人看过".
        if (!TextUtils.isEmpty(item.getTime()))time = item.getTime().substring(0, 10) + " · ";
        helper.setText(R.id.item_course_tv_desc, item.getType() + " · " + time + item.getLooknum() + "人看过");
        // The price is the money_sign string resource followed by getMoney().
        helper.setText(R.id.item_course_tv_price, mContext.getResources().getString(R.string.money_sign)+item.getMoney());
        helper.setText(R.id.item_course_tv_begin_date, item.getBegin());
        helper.setText(R.id.item_course_tv_end_date, item.getEnd());
        // City and district are joined with no separator between them.
        helper.setText(R.id.item_course_tv_address, item.getCity() + item.getDistrict());
    }
}

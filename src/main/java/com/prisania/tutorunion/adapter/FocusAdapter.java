/*
 * Binds each followed entry to the shared article row. An entry whose kind is "article" gets its
 * picture from the server image base path through Picasso, cropped to 150 by 150. Any other kind
 * gets a fixed default icon instead. Browse count, title, type, author and date are set the same
 * way for both kinds.
 */
package com.prisania.tutorunion.adapter;

import android.widget.ImageView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.FocusListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class FocusAdapter extends BaseQuickAdapter<FocusListBean, BaseViewHolder> {

    public FocusAdapter() {
        super(R.layout.item_article, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusListBean item) {
        // With the literal first, a null kind falls to the default-icon branch instead of
        // throwing.
        if ("article".equals(item.getKind())) {
            Picasso.with(mContext).load(RetrofitClient.imagesUrl + item.getPic()).resize(150, 150).centerCrop().into((ImageView) helper.getView(R.id.item_article_iv_logo));
            helper.setText(R.id.item_article_tv_browse, item.getLooknum() + "人看过");
        } else {
            ((ImageView)helper.getView(R.id.item_article_iv_logo)).setImageResource(R.mipmap.ic_question_default);
            helper.setText(R.id.item_article_tv_browse, item.getLooknum() + "人看过");
        }
        helper.setText(R.id.item_article_tv_title, item.getTitle());
        helper.setText(R.id.item_article_tv_type, item.getType());
        helper.setText(R.id.item_article_tv_author, item.getUsername());
        // Only the first ten characters of the time are shown, so a null time, or one shorter than
        // ten characters, throws when the row is bound.
        helper.setText(R.id.item_article_tv_date, item.getTime().substring(0, 10));
    }

}

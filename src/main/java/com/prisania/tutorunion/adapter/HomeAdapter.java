/*
 * Binds each home-page article to the shared article row. Picasso loads the cover with the
 * application context and crops it to 150 by 150. The row also gets the title, date, author (with
 * a placeholder when empty), browse count and type.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.model.HomeModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

/**
 * 首页列表
 */
public class HomeAdapter extends BaseQuickAdapter<HomeModel.ArticleBean, BaseViewHolder> {


    public HomeAdapter() {
        super(R.layout.item_article, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.ArticleBean item) {
        Picasso.with(mContext.getApplicationContext()).load(RetrofitClient.imagesUrl + item.getPic()).resize(150, 150).centerCrop().into((ImageView) helper.getView(R.id.item_article_iv_logo));
        helper.setText(R.id.item_article_tv_title, item.getTitle());
        // Only the first ten characters of the time are shown, so a time string shorter than ten
        // characters throws when the row is bound.
        helper.setText(R.id.item_article_tv_date, item.getTime().substring(0, 10));
        helper.setText(R.id.item_article_tv_author, TextUtils.isEmpty(item.getUsername()) ? "暂无昵称" : item.getUsername());
        helper.setText(R.id.item_article_tv_browse, item.getLooknum() + "人看过");
        helper.setText(R.id.item_article_tv_type, item.getType());

    }

}

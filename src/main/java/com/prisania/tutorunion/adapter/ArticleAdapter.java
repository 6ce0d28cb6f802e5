/*
 * Binds article items into item_article rows: a 100x100 center-cropped logo loaded from the image
 * base URL plus the picture path, then title, author, date and view count.
 */
package com.prisania.tutorunion.adapter;

import android.widget.ImageView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder>
{
  public ArticleAdapter()
  {
    super(R.layout.item_article, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, ArticleBean item)
  {
    Picasso.with(mContext).load(RetrofitClient.imagesUrl + item.getPic()).resize(100,100).centerCrop().into((ImageView) helper.getView(R.id.item_article_iv_logo));
    helper.setText(R.id.item_article_tv_title,item.getTitle());
    helper.setText(R.id.item_article_tv_author,item.getUsername());
    // Only the first ten characters of the time are shown, so getTime() must be non-null and at
    // least ten characters long.
    helper.setText(R.id.item_article_tv_date,item.getTime().substring(0,10));
    // The suffix is appended to the raw count, so 12 becomes "12人看过".
    helper.setText(R.id.item_article_tv_browse,item.getLooknum()+"人看过");
  }
}

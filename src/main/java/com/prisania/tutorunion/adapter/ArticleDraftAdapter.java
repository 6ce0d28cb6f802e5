/*
 * Binds draft articles into item_article_draft rows, substituting a gray fill or fixed placeholder
 * text for any field the draft left empty.
 */
package com.prisania.tutorunion.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class ArticleDraftAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder>
{
  public ArticleDraftAdapter()
  {
    super(R.layout.item_article_draft, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, ArticleBean item)
  {
    if(TextUtils.isEmpty(item.getPic()))
    {
      // Cancelling first keeps a load still pending from this recycled row's previous item from
      // later replacing the gray placeholder.
      Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.item_article_draft_iv_head));
      ((ImageView)helper.getView(R.id.item_article_draft_iv_head)).setImageResource(R.color.bgColorGray_ececec);
    }else
    {
      Picasso.with(mContext).load(RetrofitClient.imagesUrl+item.getPic()).resize(100,100).centerCrop().into((ImageView) helper.getView(R.id.item_article_draft_iv_head));
    }

    helper.setText(R.id.item_article_draft_tv_title,TextUtils.isEmpty(item.getTitle())?"未编辑标题":item.getTitle());
    // An empty time shows nothing. Otherwise the first ten characters are shown, which needs a
    // time at least ten characters long.
    helper.setText(R.id.item_article_draft_tv_date,TextUtils.isEmpty(item.getTime())?"":item.getTime().substring(0,10));
    helper.setText(R.id.item_article_draft_tv_type,TextUtils.isEmpty(item.getType())?"未编辑类型":item.getType());
  }
}

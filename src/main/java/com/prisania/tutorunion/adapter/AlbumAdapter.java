/*
 * Binds album items into item_album rows, giving each row's image the item's own height and
 * loading the picture from the image base URL plus the item path.
 */
package com.prisania.tutorunion.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.AlbumBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class AlbumAdapter extends BaseQuickAdapter<AlbumBean, BaseViewHolder>
{
  public AlbumAdapter()
  {
    super(R.layout.item_album, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, AlbumBean item)
  {
    // One value sets both the view height and the Picasso target height. For example, a height of
    // 300 gives a view 300 pixels tall and a 200x300 center-cropped bitmap.
    int height=item.getHeight();
    ViewGroup.LayoutParams layoutParams= helper.getView(R.id.item_album_iv).getLayoutParams();
    layoutParams.height=height;
    helper.getView(R.id.item_album_iv).setLayoutParams(layoutParams);

    Picasso.with(mContext).load(RetrofitClient.imagesUrl + item.getPath()).resize(200,height).centerCrop().into((ImageView) helper.getView(R.id.item_album_iv));
  }
}

/*
 * Feeds a grid of album pictures: getCount reports one cell more than the path list, and getView
 * decides per position whether to load a picture with Picasso or show the add label, reusing
 * recycled cells when given one.
 */
package com.prisania.tutorunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 相册网格：one tile per album picture path (relative to the image base URL) and a last "+" tile.
 * The add tile's position equals the list size, so a tap there appends a picture.
 */
public class AlbumGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public AlbumGridViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Treats a null list as empty, so a null list still yields the single add tile.
     */
    private int size() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getCount() {
        return size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add tile; e.g. with 3 paths, position 3 gives null.
        return position < size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album_grid, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.item_album_grid_iv);
        TextView addView = convertView.findViewById(R.id.item_album_grid_tv_add);
        if (position < size()) {
            imageView.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
            // The path is appended to RetrofitClient.imagesUrl; fit and centerCrop scale the
            // picture to the cell's measured size.
            Picasso.with(context).load(RetrofitClient.imagesUrl + list.get(position)).fit().centerCrop().into(imageView);
        } else {
            // A recycled cell may still have a picture load pending; cancelling it and clearing
            // the drawable keeps an old picture from appearing on the add tile.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
            addView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}

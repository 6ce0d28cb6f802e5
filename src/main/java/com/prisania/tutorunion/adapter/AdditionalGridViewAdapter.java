package com.prisania.tutorunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 宣传图网格：one tile per uploaded picture path (relative to the image base URL). Adding a picture
 * goes through the screen's own add button, so there is no add tile here.
 */
public class AdditionalGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public AdditionalGridViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_additional_grid, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.item_additional_grid_iv);
        Picasso.with(context).load(RetrofitClient.imagesUrl + list.get(position)).fit().centerCrop().into(imageView);
        return convertView;
    }
}

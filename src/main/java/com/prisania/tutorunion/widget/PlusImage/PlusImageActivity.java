/*
 * Full-screen image viewer: a ViewPager pages through image paths passed in the "img_list" extra,
 * opening at the "position" extra. The list is filled once in onCreate and shared by the adapter
 * and the position counter. Each page is an ImageView that Picasso fills from
 * RetrofitClient.imagesUrl plus the path. Tapping an image closes the activity.
 */
package com.prisania.tutorunion.widget.PlusImage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisania.lib_core.http.RetrofitClient;
import com.prisania.tutorunion.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：pages through the "img_list" paths (relative to the image base URL), starting at
 * "position". A tap on a picture closes the viewer.
 */
public class PlusImageActivity extends AppCompatActivity {

    private List<String> imgList = new ArrayList<>();
    private TextView positionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        // A missing extra leaves the list empty, so the pager shows no pages.
        ArrayList<String> list = getIntent().getStringArrayListExtra("img_list");
        if (list != null) {
            imgList.addAll(list);
        }
        int position = getIntent().getIntExtra("position", 0);
        // A position outside the list falls back to the first image; for example 5 with 3 images
        // becomes 0.
        if (position < 0 || position >= imgList.size()) {
            position = 0;
        }

        positionText = findViewById(R.id.activity_plus_image_tv_position);
        ViewPager viewPager = findViewById(R.id.activity_plus_image_viewpager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        viewPager.setCurrentItem(position, false);
        // The counter is set directly because jumping to the current page, such as 0, may not call
        // onPageSelected.
        showPosition(position);
    }

    private void showPosition(int position) {
        // A single picture needs no counter.
        if (imgList.size() > 1) {
            positionText.setVisibility(View.VISIBLE);
            // The index is zero-based, so page 2 of 5 shows "3/5".
            positionText.setText((position + 1) + "/" + imgList.size());
        } else {
            positionText.setVisibility(View.GONE);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself, so destroyItem can remove it
            // directly.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(PlusImageActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView);
            // The path is appended to the base URL as it is, with no separator added.
            Picasso.with(PlusImageActivity.this).load(RetrofitClient.imagesUrl + imgList.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

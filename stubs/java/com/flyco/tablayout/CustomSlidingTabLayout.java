// Stand-in for the project's custom FlycoTabLayout tab strip (not served anywhere): a scrollable row of text tabs with an indicator.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * No ViewPager drives this strip: every tap on a tab (a new one or the current one) marks it current
 * and is reported to onTabReselect, which is where the screens switch their pages. onTabSelect belongs
 * to the pager-driven path and is not called. setCurrentTab only moves the mark, without callbacks.
 */
public class CustomSlidingTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#48C9AC");
    private static final int COLOR_UNSELECTED = Color.parseColor("#333333");

    private final LinearLayout tabsContainer;
    private List<TagBean> data = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setData(List<TagBean> data) {
        this.data = data == null ? new ArrayList<TagBean>() : data;
        currentTab = 0;
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
        scrollToCurrentTab();
    }

    /** Rebuilds the tabs from the data list. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(context);
            tab.setPadding(dp(12), 0, dp(12), 0);

            TextView title = new TextView(context);
            title.setText(data.get(i).getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setPadding(0, dp(10), 0, dp(10));
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            View indicator = new View(context);
            indicator.setBackgroundColor(COLOR_SELECTED);
            tab.addView(indicator, new FrameLayout.LayoutParams(dp(20), dp(2),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            TextView title = (TextView) tab.getChildAt(0);
            title.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            title.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.getChildAt(1).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void scrollToCurrentTab() {
        final View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
            }
        });
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One tab: an id (such as a tag id) and the title shown. */
    public static class TagBean {
        private String tid;
        private String title;

        public TagBean(String tid, String title) {
            this.tid = tid;
            this.title = title;
        }

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }
    }
}

/*
 * Puts half the interval around each item, so neighbouring items end up one full interval apart.
 */
package com.prisania.tutorunion.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流间距：每个格子四周留出相同的间隔
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int interval;

    public StaggeredDividerItemDecoration(Context context, int interval) {
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving drops a pixel for odd values: 9 gives 4 per side, so neighbours are 8
        // apart.
        int half = interval / 2;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            outRect.set(half, half, half, half);
        } else {
            // Items that are not in a staggered grid get only top and bottom spacing.
            outRect.set(0, half, 0, half);
        }
    }
}

/*
 * The last reported state is stored, and each offset is compared with it, so subclasses hear each
 * transition once.
 */
package com.prisania.tutorunion.listener;

import android.support.design.widget.AppBarLayout;

/**
 * 把 AppBarLayout 的偏移量换算成 展开 / 折叠 / 中间 三种状态，状态变化时才回调
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE. A first offset of 0 therefore reports EXPANDED, while a first offset partway
     * up reports nothing until the state changes.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}

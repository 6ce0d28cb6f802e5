// Stand-in for PagerBottomTabStrip (not served in a usable form): one tab of the bottom bar.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);

    /** Shows or hides the small red dot on the tab. */
    public abstract void setHasMessage(boolean hasMessage);
}

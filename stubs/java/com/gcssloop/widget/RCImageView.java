// Stand-in for RCLayout (not served in a usable form): a plain ImageView; the rounded-corner XML attributes are ignored.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

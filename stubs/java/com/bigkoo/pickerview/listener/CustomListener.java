// Stand-in for Android-PickerView (not served in a support-library form): hands the inflated custom header layout to the caller.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

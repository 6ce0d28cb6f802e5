// Stand-in for Android-PickerView (not served in a support-library form): the picker was closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}

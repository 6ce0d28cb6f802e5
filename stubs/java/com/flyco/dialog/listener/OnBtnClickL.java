// Stand-in for FlycoDialog (not served in a support-library form): a NormalDialog button was tapped.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}

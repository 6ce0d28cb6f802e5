/*
 * Callback for WeChat results: failure with a message, success, or cancel.
 */
package com.prisania.tutorunion.wechat;

/**
 * 微信回调接口
 *
 */
public interface OnResponseListener {

    void onFail(String message);

    void onSuccess();

    void onCancel();

}

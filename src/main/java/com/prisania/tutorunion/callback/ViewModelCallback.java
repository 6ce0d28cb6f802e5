package com.prisania.tutorunion.callback;

/**
 * ViewModel的回调接口。
 * 提供了抽象的方法networkRequest，参数数量可变。
 */
public interface ViewModelCallback {

    /** 提供方实现该方法，在其中向网络发起请求。*/
    void networkRequest(String...strings);
}

package com.prisania.tutorunion.tangram.rx.lifecycle;

import io.reactivex.ObservableTransformer;

/**
 * 绑定生命周期的转换器：事件到达后停止发射
 */
public interface LifecycleTransformer<T> extends ObservableTransformer<T, T> {
}

/*
 * Emits lifecycle events of one LFEvent subtype and builds transformers tied to them.
 */
package com.prisania.tutorunion.tangram.rx.lifecycle;

public interface LifeCycleProvider <E extends LFEvent>{

    void emitNext(E event);

    <T> LifecycleTransformer<T> bindUntil(E event);

    <T> LifecycleTransformer<T> bindToLifecycle();
}

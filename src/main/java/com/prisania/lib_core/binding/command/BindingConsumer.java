/*
 * Callback receiving one value of type T, used by BindingCommand and Messenger.
 */
package com.prisania.lib_core.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}

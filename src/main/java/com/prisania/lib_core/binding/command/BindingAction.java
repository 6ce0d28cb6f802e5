/*
 * Callback taking nothing and returning nothing, run by BindingCommand.execute().
 */
package com.prisania.lib_core.binding.command;

public interface BindingAction {
    void call();
}

/*
 * Base for named lifecycle events; only toString reads the name, printing LFEvent{name='...'}.
 */
package com.prisania.tutorunion.tangram.rx.lifecycle;

public abstract class LFEvent {
    protected final String name;
    protected LFEvent(String name) {
        this.name = name;
    }
    @Override
    public String toString() {
        return "LFEvent{" +
                "name='" + name + '\'' +
                '}';
    }
}

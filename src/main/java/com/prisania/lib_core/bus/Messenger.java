/*
 * Keeps a single list of registrations guarded by its own lock. register appends an entry; send
 * scans the list under the lock, removes entries whose recipient has been collected, gathers the
 * matching ones and calls their consumers after releasing the lock.
 */
package com.prisania.lib_core.bus;

import com.prisania.lib_core.binding.command.BindingConsumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Token based message bus: send(message, token) reaches the consumers registered with an equal
 * token whose class accepts the message. Calls run on the sending thread. Recipients are held
 * weakly; their entries are dropped once they are collected.
 */
public class Messenger {

    private static final Messenger DEFAULT = new Messenger();

    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    /**
     * Registering the same consumer twice makes it run twice; entries leave the list only when
     * their recipient is collected.
     */
    public <T> void register(Object recipient, Object token, Class<T> tClass, BindingConsumer<T> consumer) {
        synchronized (registrations) {
            registrations.add(new Registration(recipient, token, tClass, consumer));
        }
    }

    @SuppressWarnings("unchecked")
    public void send(Object message, Object token) {
        // Consumers run on this snapshot outside the lock, so a consumer may register or send
        // without blocking or changing the list being iterated.
        List<Registration> targets = new ArrayList<>();
        synchronized (registrations) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                Registration registration = it.next();
                if (registration.recipient.get() == null) {
                    it.remove();
                } else if (equal(registration.token, token) && registration.tClass.isInstance(message)) {
                    targets.add(registration);
                }
            }
        }
        for (Registration registration : targets) {
            ((BindingConsumer<Object>) registration.consumer).call(message);
        }
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static class Registration {
        final WeakReference<Object> recipient;
        final Object token;
        final Class<?> tClass;
        final BindingConsumer<?> consumer;

        Registration(Object recipient, Object token, Class<?> tClass, BindingConsumer<?> consumer) {
            this.recipient = new WeakReference<>(recipient);
            this.token = token;
            this.tClass = tClass;
            this.consumer = consumer;
        }
    }
}

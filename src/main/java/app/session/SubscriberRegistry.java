/*
 * Pairs a copy-on-write subscriber set with a volatile current SingletonHolder, whose writes are
 * visible across threads.
 */
package app.session;

import java.util.concurrent.CopyOnWriteArraySet;

import app.holder.SingletonHolder;

public final class SubscriberRegistry {

    public final CopyOnWriteArraySet subscribers = new CopyOnWriteArraySet();
    public volatile SingletonHolder current;
}

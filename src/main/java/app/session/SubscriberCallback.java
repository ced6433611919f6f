/*
 * Single-method callback that receives a SingletonHolder event when notified.
 */
package app.session;

import app.holder.SingletonHolder;

public interface SubscriberCallback {

    void notifySubscriber(SingletonHolder event);
}

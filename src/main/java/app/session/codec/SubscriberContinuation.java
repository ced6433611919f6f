/*
 * Holds the state of a suspended getRegisteredSubscribers call on SubscriberDependencies. Its
 * fields carry the dependency and subscriber maps, the iterator, the current name, the element and
 * the session across suspension. On resume it stores the result, sets the label's sign bit, and
 * calls getRegisteredSubscribers again with itself. The holder is fixed at construction.
 */
package app.session.codec;

import java.util.Iterator;
import java.util.Map;

import app.sync.Session;

import app.coroutines.jvm.ContinuationImpl;
import app.coroutines.jvm.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies", f = "FirebaseSessionsDependencies.kt", l = {124}, m = "getRegisteredSubscribers$com_google_firebase_firebase_sessions")
public final class SubscriberContinuation extends ContinuationImpl {
    public Map dependencyMap;
    public Map subscriberMap;
    public Object result;
    public int label;
    public Subscriber.Name subscriberName;
    public Object current;
    public Iterator iterator;
    public Session session;
    public final SubscriberDependencies holder;

    public SubscriberContinuation(SubscriberDependencies holder, ContinuationImpl $completion) {
        super($completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.holder.getRegisteredSubscribers(this);
    }
}

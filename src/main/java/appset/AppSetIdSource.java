/*
 * Entry point that returns the app-set ID as a chained task. The constructor builds an
 * AppSetClient and obtains the process-wide ConnectionListener. getValue runs the client request
 * and attaches an AppSetListenerAdapter that runs on the default executor once the request
 * settles.
 */
package appset;

import android.content.Context;

import app.codec2.ResultProvider;
import app.codec2.TaggedValue;

import availability.AvailabilityChecker;

import listeners.AppSetListenerAdapter;

import tasks.ExecutorHolder;
import tasks.TaskChain;
import tasks.TaskImpl;

public final class AppSetIdSource implements ResultProvider {
    public final AppSetClient client;
    public final ConnectionListener sharedHelper;

    public AppSetIdSource(Context context) {
        AvailabilityChecker availability = AvailabilityChecker.INSTANCE;
        this.client = new AppSetClient(context, availability);
        ConnectionListener helper;
        // The class lock makes concurrent constructors create at most one ConnectionListener; it
        // is given the application context so it does not hold onto a short-lived context.
        synchronized (ConnectionListener.class) {
            if (ConnectionListener.instance == null) {
                ConnectionListener.instance = new ConnectionListener(context.getApplicationContext());
            }
            helper = ConnectionListener.instance;
        }
        this.sharedHelper = helper;
    }

    @Override
    public final TaskChain<TaggedValue> getValue() {
        TaskChain<TaggedValue> idTask = client.getValue();
        AppSetListenerAdapter listener = new AppSetListenerAdapter(this);
        // The cast requires client.getValue to return a TaskImpl; the shown paths build their
        // tasks through submit or TaskFactory.
        TaskImpl zipped = (TaskImpl) idTask;
        return zipped.continueAfter(ExecutorHolder.DEFAULT, listener);
    }
}

/*
 * Abstract base whose subclasses each supply a RequestManager through getRequestManager.
 */
package app.request;

public abstract class RequestManagerProvider {
    public abstract RequestManager getRequestManager();
}

/*
 * A resumable callback that supplies its context and takes its result as a plain Object.
 */
package app.coroutines;

public interface Continuation<T> {

 
    CoroutineContext getContext();
 
    void resumeWith( Object result);
}

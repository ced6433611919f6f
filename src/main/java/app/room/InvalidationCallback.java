/*
 * Binder interface that tells a remote process which tables were invalidated; DESCRIPTOR names the
 * interface in each transaction.
 */
package app.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {

    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidation(String[] tables) throws RemoteException;

}

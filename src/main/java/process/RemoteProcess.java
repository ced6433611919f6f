/*
 * Declares a binder interface for a process that runs in another process: its exit value, a
 * blocking wait, destruction, and its three standard streams as file descriptors. Stub.Proxy turns
 * each call into a binder transaction. It writes the interface token, sends a fixed code, then
 * calls readException before reading any result. Both parcels are recycled in finally, so a thrown
 * RemoteException never leaks them.
 */
package process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface RemoteProcess extends IInterface {
	int exitValue() throws RemoteException;

	int waitFor() throws RemoteException;

	void destroy() throws RemoteException;

	ParcelFileDescriptor getOutputStream() throws RemoteException;

	ParcelFileDescriptor getInputStream() throws RemoteException;

	ParcelFileDescriptor getErrorStream() throws RemoteException;

	/**
	 * Codes used by Proxy: getOutputStream 1, getInputStream 2, getErrorStream 3, waitFor 4,
	 * exitValue 5, destroy 6. The receiving side must use the same numbering.
	 */
	abstract class Stub extends Binder implements RemoteProcess {
		public static final int DEFAULT_RESULT = 0x0;

		public static final class Proxy implements RemoteProcess {
			/**
			 * No constructor sets this field, so it must be assigned before any call, or every
			 * method throws NullPointerException.
			 */
			public IBinder remote;

			@Override
			public final IBinder asBinder() {
				return remote;
			}

			@Override
			public final void destroy() throws RemoteException {
				var data = Parcel.obtain();
				var reply = Parcel.obtain();
				try {
					// The receiver checks this token first, so it must come before any other data
					// in the parcel.
					data.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
					// A false return from transact changes nothing here, and the reply is still
					// passed to readException.
					if (!remote.transact(6, data, reply, 0)) {
						int ignored = DEFAULT_RESULT;
					}
					// Rethrows any exception the remote side wrote into the reply.
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public final ParcelFileDescriptor getInputStream() throws RemoteException {
				var data = Parcel.obtain();
				var reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
					if (!remote.transact(2, data, reply, 0)) {
						int ignored = DEFAULT_RESULT;
					}
					reply.readException();
					// The reply holds an int flag and then the descriptor; a flag of 0 means no
					// stream, so null is returned.
					return reply.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(reply) : null;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public final int exitValue() throws RemoteException {
				var data = Parcel.obtain();
				var reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
					if (!remote.transact(5, data, reply, 0)) {
						int ignored = DEFAULT_RESULT;
					}
					reply.readException();
					// The int is only read after readException, which keeps reply order: exception
					// header first, then the result.
					return reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public final ParcelFileDescriptor getErrorStream() throws RemoteException {
				var data = Parcel.obtain();
				var reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
					if (!remote.transact(3, data, reply, 0)) {
						int ignored = DEFAULT_RESULT;
					}
					reply.readException();
					return reply.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(reply) : null;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public final int waitFor() throws RemoteException {
				var data = Parcel.obtain();
				var reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
					if (!remote.transact(4, data, reply, 0)) {
						int ignored = DEFAULT_RESULT;
					}
					reply.readException();
					// Blocks until the remote side replies, and returns the int that follows the
					// exception header.
					return reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public final ParcelFileDescriptor getOutputStream() throws RemoteException {
				var data = Parcel.obtain();
				var reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
					if (!remote.transact(1, data, reply, 0)) {
						int ignored = DEFAULT_RESULT;
					}
					reply.readException();
					return reply.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(reply) : null;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}

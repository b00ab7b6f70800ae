/*
 * Client side of a Binder interface: obtainRequest starts a Parcel carrying the descriptor as its
 * interface token, the caller writes the arguments, and one transact method sends it. Every
 * transact method recycles the request parcel, so it must not be used again after the call.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Sends with no reply parcel; the request is recycled first, then any failure, a checked
     * RemoteException included, is rethrown without being declared.
     */
    protected final void transactOneway(int code, Parcel data) {
        try {
            try {
                remote.transact(code, data, (Parcel) null, 1);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }


    protected final Parcel obtainRequest() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }

    /**
     * The caller owns the returned reply and must recycle it; readException rethrows an exception
     * written by the remote side, and on a RuntimeException the reply is recycled before it
     * propagates.
     */
    protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException exception) {
            reply.recycle();
            throw exception;
        } finally {
            data.recycle();
        }

        return reply;
    }

    /**
     * Both parcels are recycled whether or not the call succeeds, so nothing is returned to the
     * caller.
     */
    protected final void transactVoid(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }

    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

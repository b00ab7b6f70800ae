/*
 * Server side of a Binder interface: the constructor attaches this object under its descriptor,
 * and onTransact checks the request's interface token before passing it to dispatchTransact, which
 * subclasses implement. The token it checks is the one ServiceProxy.obtainRequest writes when both
 * use the same descriptor.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class Stub extends Binder implements IInterface {

    protected Stub(String descriptor) {
        // attachInterface lets queryLocalInterface return this object for the descriptor, so
        // callers in the same process can reach it directly.
        attachInterface(this, descriptor);
    }

    protected abstract boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags);

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are offered to Binder first; others must carry this interface's token.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws a SecurityException when the request's token does not match
            // this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransact(code, data, reply, flags);
    }
}

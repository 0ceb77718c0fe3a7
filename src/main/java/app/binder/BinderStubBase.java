/*
 * Server-side base for Binder objects. The constructor attaches this object under the descriptor
 * so local lookups can find it. onTransact checks the interface token on call codes and then
 * passes them to handleTransaction, which subclasses override.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStubBase extends Binder implements IInterface {

    public BinderStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }


    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data,
                                 Parcel reply, int flags) throws RemoteException {
        // Codes up to 0xffffff are ordinary call codes and must carry this descriptor's token.
        // Larger codes go to Binder's own handling first, and only fall through if it does not
        // claim them.
        if (code <= 0xffffff) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)){
            return true;
        }
        return handleTransaction(code, data, reply);
    }

    public boolean handleTransaction(int code, Parcel data,
                                        Parcel reply) {
        // The base claims no code, so every call reports as unhandled unless a subclass overrides
        // this.
        return false;
    }
}

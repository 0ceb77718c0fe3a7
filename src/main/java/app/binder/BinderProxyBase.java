/*
 * Client-side helper for Binder calls that holds the remote IBinder and the interface descriptor
 * written into every request. A caller gets a parcel from newRequestParcel, writes its arguments,
 * then passes it to transact, which sends it synchronously and returns the reply for the caller to
 * read and recycle.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {

    public final IBinder remote;
    public final String descriptor;


    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;

    }
    public final Parcel transact(int transactionId, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(transactionId, request, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, so a
            // returned reply holds only a normal result.
            reply.readException();
        } catch (RuntimeException exception) {
            reply.recycle();
            throw exception;

        } finally {
            // The request is recycled on every path, so callers must not touch it after this call.
            request.recycle();
        }
        return reply;
    }

}

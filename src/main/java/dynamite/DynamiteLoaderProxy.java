/*
 * Client side of a binder interface registered under the IDynamiteLoader descriptor. Each method
 * packs its arguments into a request parcel from the base class, sends it with its own transaction
 * code, and turns the binder in the reply into an IObjectWrapper. Arguments are written in a fixed
 * order because a Parcel is read back in the same order it was written.
 */
package dynamite;

import app.binder.BinderProxyBase;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zzc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BinderProxyBase {

    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final IObjectWrapper loadModuleWithContext(IObjectWrapper wrapper, String name, int value, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel request = newRequestParcel();
        zzc.zzf(request, wrapper);
        request.writeString(name);
        request.writeInt(value);
        zzc.zzf(request, extraWrapper);
        // Transaction code 8; the four calls use the distinct codes 2, 4, 7 and 8.
        return readWrapper(transact(8, request));
    }

    public final IObjectWrapper createModule(IObjectWrapper wrapper, String name, int value) throws RemoteException {
        Parcel request = newRequestParcel();
        zzc.zzf(request, wrapper);
        request.writeString(name);
        request.writeInt(value);
        return readWrapper(transact(4, request));
    }

    public final IObjectWrapper loadModuleWithBool(IObjectWrapper wrapper, String name, boolean flag, long value) throws RemoteException {
        Parcel request = newRequestParcel();
        zzc.zzf(request, wrapper);
        request.writeString(name);
        // The boolean travels as an int: 1 for true, 0 for false.
        request.writeInt(flag ? 1 : 0);
        request.writeLong(value);
        return readWrapper(transact(7, request));
    }

    public final IObjectWrapper getModuleVersion(IObjectWrapper wrapper, String name, int value) throws RemoteException {
        Parcel request = newRequestParcel();
        zzc.zzf(request, wrapper);
        request.writeString(name);
        request.writeInt(value);
        return readWrapper(transact(2, request));
    }

    // Reads the binder the call returned as an object wrapper, then recycles the reply.
    private static IObjectWrapper readWrapper(Parcel reply) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return result;
    }
}

package dynamite;

import a4.g_2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The descriptor string, each transaction code and the order of writes must match the remote side
 * exactly. Otherwise the service reads its fields from the wrong positions.
 */
public final class DynamiteLoaderProxy extends o5.a_2 {

    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * Code 8: wrapper, name, int, then the second wrapper last.
     */
    public final h5.a_2 loadModuleWithContext(h5.a_2 wrapper, String name, int value, h5.a_2 extraWrapper) throws RemoteException {
        Parcel request = q();
        o5.c_2.b(request, wrapper);
        request.writeString(name);
        request.writeInt(value);
        o5.c_2.b(request, extraWrapper);
        return g_2.b(o(8, request));
    }

    public final h5.a_2 createModule(h5.a_2 wrapper, String name, int value) throws RemoteException {
        Parcel request = q();
        o5.c_2.b(request, wrapper);
        request.writeString(name);
        request.writeInt(value);
        return g_2.b(o(4, request));
    }

    /**
     * Code 7 writes the flag as int 1 or 0, then a long instead of an int.
     */
    public final h5.a_2 loadModuleWithBool(h5.a_2 wrapper, String name, boolean flag, long value) throws RemoteException {
        Parcel request = q();
        o5.c_2.b(request, wrapper);
        request.writeString(name);
        request.writeInt(flag ? 1 : 0);
        request.writeLong(value);
        return g_2.b(o(7, request));
    }

    public final h5.a_2 getModuleVersion(h5.a_2 wrapper, String name, int value) throws RemoteException {
        Parcel request = q();
        o5.c_2.b(request, wrapper);
        request.writeString(name);
        request.writeInt(value);
        return g_2.b(o(2, request));
    }
}

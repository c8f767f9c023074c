/*
 * Defines a Binder callback with a single onResponse call that carries a ResponseInfo between
 * processes. Stub is the receiving side: it registers itself under the interface descriptor, and
 * onTransact turns each code-1 transaction into an onResponse call that subclasses implement.
 * Proxy2 is the sending side: it wraps a remote IBinder, then writes the same descriptor, a
 * presence flag and the parcelled ResponseInfo before it transacts. Both sides must agree on the
 * descriptor string, on transaction code 1 and on the flag-then-object layout.
 */
package com.huawei.location.lite.common.http;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.location.lite.common.http.response.ResponseInfo;

public interface RemoteHttpCallback extends IInterface {
    void onResponse(ResponseInfo response) throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteHttpCallback {
        public static final int NO_FLAGS;

        static {
            NO_FLAGS = 0;
        }

        public static class Proxy2 implements RemoteHttpCallback {
            private IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResponse(ResponseInfo responseInfo) throws RemoteException {
                // Both parcels come from the shared pool and go back in the finally block, so they
                // are recycled even if transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.location.lite.common.http.IRemoteHttpCallback");
                    // A leading int tells the receiver whether a ResponseInfo follows. A null
                    // response is sent as 0 with nothing after it, which matches the readInt check
                    // in onTransact.
                    if (responseInfo != null) {
                        obtain.writeInt(1);
                        responseInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.remote.transact(1, obtain, obtain2, 0)) {
                        int i = Stub.NO_FLAGS;
                    }
                    // Rethrows any exception that the receiving side wrote into the reply instead
                    // of writeNoException.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface on this binder return this local
            // object.
            attachInterface(this, "com.huawei.location.lite.common.http.IRemoteHttpCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            ResponseInfo responseInfo;
            if (i != 1) {
                // Any code other than 1 and this one falls through to Binder's default handling.
                // This code is answered by writing the descriptor into the reply.
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("com.huawei.location.lite.common.http.IRemoteHttpCallback");
                return true;
            }
            // Throws if the parcel's token does not match the descriptor, so the payload is never
            // read for a caller using another interface.
            parcel.enforceInterface("com.huawei.location.lite.common.http.IRemoteHttpCallback");
            if (parcel.readInt() != 0) {
                responseInfo = ResponseInfo.CREATOR.createFromParcel(parcel);
            } else {
                responseInfo = null;
            }
            onResponse(responseInfo);
            parcel2.writeNoException();
            return true;
        }
    }

}

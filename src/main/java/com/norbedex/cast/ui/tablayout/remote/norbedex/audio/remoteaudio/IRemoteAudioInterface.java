/*
 * Binder interface for controlling remote audio across processes, with three operations: set the
 * device host, toggle remote audio, and ask whether it is active. `Stub` is the receiving side:
 * `onTransact` maps transaction codes 1, 2 and 3 to `setDevice`, `toggleRemoteAudio` and
 * `isRemoteAudioActive`. `Proxy` is the calling side: it writes the descriptor token and arguments
 * into a `Parcel`, transacts, and reads the reply. When a transaction is not handled, `Proxy`
 * falls back to a registered default implementation.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteAudioInterface extends IInterface {
    boolean isRemoteAudioActive() throws RemoteException;

    void setDevice(String str) throws RemoteException;

    void toggleRemoteAudio() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteAudioInterface {
        private static final String DESCRIPTOR = "com.example.remote.roku.audio.IRemoteAudioInterface";
        static final int TRANSACTION_isRemoteAudioActive = 3;
        static final int TRANSACTION_setDevice = 1;
        static final int TRANSACTION_toggleRemoteAudio = 2;

        public IBinder asBinder() {
            return this;
        }

        /**
         * A null binder gives null. A binder living in this process returns its own object without
         * marshalling. Any other binder is wrapped in a new `Proxy`.
         */
        public static IRemoteAudioInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteAudioInterface)) ? new Proxy(iBinder) : (IRemoteAudioInterface) queryLocalInterface;
        }

        /**
         * Only the first non-null implementation is accepted. Later calls, or a null argument,
         * return false and leave it unchanged.
         */
        public static boolean setDefaultImpl(IRemoteAudioInterface iRemoteAudioInterface) {
            if (Proxy.sDefaultImpl != null || iRemoteAudioInterface == null) {
                return false;
            }
            Proxy.sDefaultImpl = iRemoteAudioInterface;
            return true;
        }

        public static IRemoteAudioInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Attaching under `DESCRIPTOR` lets `queryLocalInterface` return this object for
         * in-process callers.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Each branch first checks that the incoming token equals `DESCRIPTOR`, then calls the
         * method and writes "no exception" before any result. `Proxy` reads the reply in that same
         * order.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            boolean isRemoteAudioActive;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // `INTERFACE_TRANSACTION` is answered with the descriptor string. Unknown
                        // codes go to `Binder`'s default handling.
                        if (i != INTERFACE_TRANSACTION) {
                            return super.onTransact(i, parcel, parcel2, i2);
                        }
                        parcel2.writeString(DESCRIPTOR);
                        return true;
                    }
                    parcel.enforceInterface(DESCRIPTOR);
                    isRemoteAudioActive = isRemoteAudioActive();
                    parcel2.writeNoException();
                    // The boolean travels as 1 or 0, and `Proxy` treats any non-zero int as true.
                    parcel2.writeInt(isRemoteAudioActive ? 1 : 0);
                    return true;
                }
                parcel.enforceInterface(DESCRIPTOR);
                toggleRemoteAudio();
                parcel2.writeNoException();
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            setDevice(parcel.readString());
            parcel2.writeNoException();
            return true;
        }

        public static class Proxy implements IRemoteAudioInterface {
            public static IRemoteAudioInterface sDefaultImpl;
            private IBinder mRemote;

            public IBinder asBinder() {
                return this.mRemote;
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Writes the token and then the string, matching the order in which `onTransact` reads
             * them for code 1.
             */
            public void setDevice(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    // If `transact` returns false and a default implementation is registered, the
                    // call goes to that implementation. Otherwise `readException` rethrows any
                    // exception the remote side recorded.
                    if (this.mRemote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return;
                    }
                    Stub.getDefaultImpl().setDevice(str);
                } finally {
                    // Both parcels are recycled in `finally`, so they return to the pool even when
                    // the transaction throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void toggleRemoteAudio() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(2, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().toggleRemoteAudio();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean isRemoteAudioActive() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The same fallback rule as `setDevice` applies, but the default's result is
                    // returned directly without reading the reply parcel.
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isRemoteAudioActive();
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation: it reports remote audio as inactive, ignores `setDevice` and toggle,
     * and has no binder.
     */
    class Default implements IRemoteAudioInterface {
        public IBinder asBinder() {
            return null;
        }

        public boolean isRemoteAudioActive() throws RemoteException {
            return false;
        }

        public void setDevice(String str) throws RemoteException {
        }

        public void toggleRemoteAudio() throws RemoteException {
        }
    }
}

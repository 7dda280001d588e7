/*
 * Client side of the RemoteService Binder interface: each call fills a pooled Parcel with the
 * interface token and its arguments, sends it through transact on the remote IBinder with a fixed
 * code per method, rethrows any exception the remote side reported, and reads an int reply.
 * Boolean methods turn that int into a flag. Both Parcels go back to the pool in finally, even
 * when transact or readException throws.
 */
package remote;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import tabs.TabCallback;

import support.ViewBinder;

public final class RemoteServiceProxy implements RemoteService {
   /**
    * Every method dereferences this without a check, so it must be set before the first call.
    */
   public IBinder remote;

   @Override
   public final boolean checkPermission(TabCallback callback) throws RemoteException {
      Parcel obtain = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         // Written first in every call so the receiving side can check which interface the call
         // targets.
         obtain.writeInterfaceToken(RemoteService.DESCRIPTOR);
         obtain.writeStrongInterface(callback);
         boolean result = false;
         // Flag 0 makes the call synchronous: the reply is filled before transact returns.
         this.remote.transact(3, obtain, reply, 0);
         // Must come before readInt: the reply begins with the exception header, and a remote
         // exception is rethrown here.
         reply.readException();
         int checkResult = reply.readInt();
         // Any nonzero int counts as true, not only 1.
         if (checkResult != 0) {
            result = true;
         }
         return result;
      } finally {
         reply.recycle();
         obtain.recycle();
      }
   }

   @Override
   public final int sendCommand(TabCallback callback, String command, Bundle args) throws RemoteException {
      Parcel obtain = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         obtain.writeInterfaceToken(RemoteService.DESCRIPTOR);
         obtain.writeStrongInterface(callback);
         // Arguments must be written in the order the receiving side reads them: callback,
         // command, then args.
         obtain.writeString(command);
         ViewBinder.writeParcelable(obtain, args);
         this.remote.transact(8, obtain, reply, 0);
         reply.readException();
         int sendResult = reply.readInt();
         return sendResult;
      } finally {
         reply.recycle();
         obtain.recycle();
      }
   }

   @Override
   public final boolean hasUriAccess(TabCallback callback, Uri uri) throws RemoteException {
      Parcel obtain = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         obtain.writeInterfaceToken(RemoteService.DESCRIPTOR);
         obtain.writeStrongInterface(callback);
         ViewBinder.writeParcelable(obtain, uri);
         boolean result = false;
         this.remote.transact(7, obtain, reply, 0);
         reply.readException();
         int accessResult = reply.readInt();
         if (accessResult != 0) {
            result = true;
         }
         return result;
      } finally {
         reply.recycle();
         obtain.recycle();
      }
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   @Override
   public final boolean startUriSession(TabCallback callback, Uri uri, Bundle args) throws RemoteException {
      Parcel obtain = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         obtain.writeInterfaceToken(RemoteService.DESCRIPTOR);
         obtain.writeStrongInterface(callback);
         ViewBinder.writeParcelable(obtain, uri);
         // The uri goes before args; swapping them would misalign the receiving side's reads.
         ViewBinder.writeParcelable(obtain, args);
         boolean result = false;
         this.remote.transact(11, obtain, reply, 0);
         reply.readException();
         int uriResult = reply.readInt();
         if (uriResult != 0) {
            result = true;
         }
         return result;
      } finally {
         reply.recycle();
         obtain.recycle();
      }
   }

   @Override
   public final boolean isReady() throws RemoteException {
      Parcel obtain = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         obtain.writeInterfaceToken(RemoteService.DESCRIPTOR);
         // No callback here; the only argument after the token is a long zero.
         obtain.writeLong(0L);
         boolean result = false;
         this.remote.transact(2, obtain, reply, 0);
         reply.readException();
         int transactResult = reply.readInt();
         if (transactResult != 0) {
            result = true;
         }
         return result;
      } finally {
         reply.recycle();
         obtain.recycle();
      }
   }
}

/*
 * Binder interface for the file-transfer service, in the shape AIDL generates. request sends a
 * JSON string and gets back an optional Bundle; sendCommand sends a command id with an optional
 * ResultReceiver and gets back a boolean. Stub.asInterface returns a same-process implementation
 * when there is one and otherwise wraps the binder in Proxy, which writes the calls into parcels.
 * Stub.onTransact unpacks those parcels on the service side. Both sides must agree on the
 * descriptor string, on the transaction codes (1 for sendCommand, 2 for request) and on field
 * order.
 */
package com.samsung.accessory.transfer.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;

public interface FileTransferManager extends IInterface {
    Bundle request(String json)
      throws RemoteException;

    boolean sendCommand(int commandId, ResultReceiver receiver)
      throws RemoteException;

    public static abstract class Stub extends Binder
      implements FileTransferManager
    {

      /**
       * A null binder gives null. queryLocalInterface finds an implementation in this process,
       * which is then called directly with no parcel round trip.
       */
      public static FileTransferManager asInterface(IBinder obj)
      {
        FileTransferManager manager;
        
        if(obj == null) {
        	manager = null;
        }
        else
        {
          IInterface local = obj.queryLocalInterface("com.samsung.accessory.safiletransfer.core.ISAFTManager");
          if ((local != null) && (local instanceof FileTransferManager))
            manager = (FileTransferManager)local;
          else
            manager = new Proxy(obj);
        }
        
        return manager;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
      {
    	boolean success = true;
    	int commandId;
    	
        switch (code)
        {
        // Answers the interface query with the descriptor, so a caller can check what it bound to.
        case INTERFACE_TRANSACTION:
        	reply.writeString("com.samsung.accessory.safiletransfer.core.ISAFTManager");
        	break;
        case 1:
        	// enforceInterface throws SecurityException when the caller's token differs from the
        	// descriptor.
        	data.enforceInterface("com.samsung.accessory.safiletransfer.core.ISAFTManager");
        	commandId = data.readInt();
        	ResultReceiver receiver;
        	
        	// A nullable parcelable is preceded by a flag int; 0 means null was sent.
        	if (data.readInt() != 0)
        		receiver = ResultReceiver.CREATOR.createFromParcel(data);
        	else
        		receiver = null;
        	
        	boolean accepted = sendCommand(commandId, receiver);
        	
        	reply.writeNoException();
        	// The boolean travels as 1 or 0, and Proxy reads it back with != 0.
        	reply.writeInt(accepted ? 1 : 0);
        	break;
        case 2:
        	data.enforceInterface("com.samsung.accessory.safiletransfer.core.ISAFTManager");
        	String json = data.readString();
        	Bundle bundle = request(json);
        	reply.writeNoException();
        	if (bundle != null) {
        		reply.writeInt(1);
        		// The flag marks the bundle as a return value being written.
        		bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        	} else {
        		reply.writeInt(0);
        	}
        	break;
        default:
        	// Unknown codes go to Binder, which returns false for codes it does not handle.
        	success = super.onTransact(code, data, reply, flags);
        }
        
        return success;
      }

      private static final class Proxy
        implements FileTransferManager
      {
        private IBinder remote;

        Proxy(IBinder remote)
        {
          this.remote = remote;
        }

        @Override
        public final IBinder asBinder()
        {
          return this.remote;
        }

        @Override
        public final boolean sendCommand(int commandId, ResultReceiver receiver)
          throws RemoteException
        {
          // Both parcels come from the pool and are recycled in finally, even when transact
          // throws.
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try
          {
            data.writeInterfaceToken("com.samsung.accessory.safiletransfer.core.ISAFTManager");
            data.writeInt(commandId);
            if (receiver != null)
            {
              data.writeInt(1);
              receiver.writeToParcel(data, 0);
            }
            else
            {
              data.writeInt(0);
            }
            this.remote.transact(1, data, reply, 0);
            // Rethrows an exception the service wrote into the reply; it has to run before the
            // result is read.
            reply.readException();
            return reply.readInt() != 0;
          }
          finally
          {
            reply.recycle();
            data.recycle();
          }
        }

        @Override
        public final Bundle request(String json)
          throws RemoteException
        {
        	Bundle result = null;
        	Parcel data = Parcel.obtain();
        	Parcel reply = Parcel.obtain();
        	
        	try
        	{
        		data.writeInterfaceToken("com.samsung.accessory.safiletransfer.core.ISAFTManager");
        		data.writeString(json);
        		this.remote.transact(2, data, reply, 0);
        		reply.readException();
        		// A 0 flag means the service returned no bundle, so result stays null.
        		if (reply.readInt() != 0)
        			result = Bundle.CREATOR.createFromParcel(reply);
        	}
        	finally
        	{
        		reply.recycle();
        		data.recycle();
        	}
        	
        	return result;
        }
      }
    }
}

package com.samsung.accessory.transfer.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.samsung.accessory.transfer.model.JsonRequest;
import com.samsung.accessory.transfer.model.TransferResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder for one bound file-transfer service connection.
 */
public final class FileTransferAdapter {
    static FileTransferAdapter instance;
	public JsonRequest jsonRequest;

    public final class ServiceBinding {
        private String packageName;
		public FileTransferManager manager;
		private Context context;

        ServiceBinding(Context context, String packageName, FileTransferManager manager) {
            this.packageName = packageName;
            this.context = context;
            this.manager = manager;
        }
    }

    public ServiceBinding binding;

    Context context;
    /**
     * Wraps the binder and wakes the thread blocked in getInstance. A null binder leaves binding
     * unset.
     */
    ServiceConnection connection = new ServiceConnection() {
		@Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder != null) {
                FileTransferManager managerProxy = FileTransferManager.Stub.asInterface(binder);
                binding = new ServiceBinding(context, context.getPackageName(), managerProxy);
            }
            else {
                Log.e("SAFTAdapter", "onFTServiceConnected: not connected");
            }
            synchronized (instance) {
            	instance.notifyAll();
            }
        }
		@Override
        public final void onServiceDisconnected(ComponentName name) {
            // Once binding is null, the calls below skip the service and the next getInstance
            // rebinds, so this binding is let go.
            binding = null;
            context.unbindService(this);
        }

    };

    /**
     * Creates and binds a fresh instance when there is none or its binding was lost, then blocks
     * until onServiceConnected notifies. The static lock serialises callers, and wait releases the
     * instance monitor so the callback can take it. If binding fails or the wait is interrupted,
     * the instance comes back with binding still null.
     */
    public static synchronized FileTransferAdapter getInstance(Context context) {
        if ((instance == null) || (instance.binding == null)) {
        	instance = new FileTransferAdapter();
        	instance.context = context;
        	
            synchronized (instance) {
                Intent bind = new Intent("com.samsung.accessory.ISAFTManager");
                // Only explicit intents bind (Android 5+): name the package that serves the action
                android.content.pm.ResolveInfo host = instance.context.getPackageManager().resolveService(bind, 0);
                if ((host != null) && instance.context.bindService(bind.setPackage(host.serviceInfo.packageName), instance.connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        instance.wait();
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Log.e("SAFTAdapter", "getDefaultAdapter: FTService Connection Failed");
                }
            }
        }
        
        return instance;
    }

    /**
     * Sends opcode 2 with id, path and accepted as a JSON string, and does nothing when not
     * connected. JSON and remote errors are only logged.
     */
    public final void notifyTransferResult(int id, String path, boolean accepted) {
        try {
        	TransferResult fileTransferData = new TransferResult(id, path, accepted);
            try {
                JSONObject send = new JSONObject();
                send.put("id", fileTransferData.id);
                send.put("path", fileTransferData.path);
                send.put("accepted", fileTransferData.accepted);
                jsonRequest = new JsonRequest(2, send);
                
                if (binding != null) {
                    binding.manager.request(JSONObjectInstrumentation.toString(jsonRequest.toJson()));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when not connected or on a remote error, the same as a false answer from the
     * service.
     */
    public final boolean queryStatus(int id, ResultReceiver receiver) {
    	try {
        	if (binding != null) {
        		return binding.manager.sendCommand(id, receiver);
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        
    	return false;
    }
}

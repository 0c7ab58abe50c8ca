/*
 * Binds the app to the accessory framework's service as one process-wide instance and wraps its
 * remote calls: registering service descriptions, exchanging capabilities, finding peer agents and
 * opening connections. getDefaultAdapter binds and blocks until onServiceConnected has registered
 * the client and stored an AdapterSession in service; the remote calls read that field and skip
 * the service when it is null. Asynchronous answers come back on two ResultReceivers,
 * capexReceiver and connectionReceiver, whose monitors the calling thread waits on with a timeout.
 * Several paths call notifyFrameworkDied, which starts each registered agent service with a
 * FRAMEWORK_DIED intent. release unregisters and unbinds, so the next getDefaultAdapter binds
 * anew.
 */
package com.samsung.accessory.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;

import com.samsung.android.sdk.accessory.SAPeerAgent;

import java.util.ArrayList;
import java.util.List;

public class SAAdapter {
    /**
     * Pairs the agents found with a result code: 0 when agents were found, and the other codes as
     * findAgents sets them.
     */
    public static final class AgentSearchResult {
        public int resultCode;
        public List<SAPeerAgent> agents;

        public AgentSearchResult(List<SAPeerAgent> agents, int resultCode) {
            this.agents = agents;
            this.resultCode = resultCode;
        }
    }
    /**
     * size stays -1 until result code 102 delivers the "Size" value. findAccessories resets it to
     * -1 before each exchange, so a value of 0 or more tells it an answer arrived before the
     * timeout.
     */
    public class CapexReceiver extends ResultReceiver {
        int size;

        public CapexReceiver() {
            // A null handler makes onReceiveResult run on the thread that delivers the result, not
            // on a looper.
            super(null);
            this.size = -1;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle bundle) {
            switch (resultCode) {
            case 102:
            	// Notifying must be done while holding the same monitor findAccessories waits on;
            	// capexReceiver is this same object. Any other result code is ignored.
            	synchronized (capexReceiver) {
            		this.size = bundle.getInt("Size");
            		capexReceiver.notifyAll();
                }
                return;
            }
        }

    }
    /**
     * Code 100 carries the connection id under the ServiceConnectionId key, and code 101 clears
     * it. Both wake the thread waiting in connect; other codes are ignored.
     */
    public class ConnectionReceiver extends ResultReceiver {
        String connectionId;

        public ConnectionReceiver() {
            super(null);
            this.connectionId = null;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            switch (resultCode) {
            case 100:
                String readKey = resultData.getString("android.accessory.consumer.ServiceConnectionId");
                synchronized (connectionReceiver) {
                    // Calling notifyAll before the assignment still works: the waiter cannot
                    // resume until this block releases the monitor, so it reads the new id.
                    connectionReceiver.notifyAll();
                    connectionId = readKey;
                }
                return;
            case 101:
                synchronized (connectionReceiver) {
                    connectionId = null;
                    connectionReceiver.notifyAll();
                }
                return;
            }
        }
    }
    /**
     * Asks the framework to connect to the peer agent's id using this client's id. A null or empty
     * key from the service is logged and returned as null. A remote error also notifies the
     * agents. With no session it returns null, and getService has already notified.
     */
    final String connectPeer(SAPeerAgent saPeerAgent, String receiveChannel, String sendChannel, boolean readOnly, List<String> stringList, List<ResultReceiver> receiverList, ResultReceiver resultReceiver) {
    	String resultChannelKey = null;
        try {
        	AdapterSession session = getService();
        	if (session == null) {
        		return null;
        	}
        	resultChannelKey = session.accessoryService.requestPeerConnection(session.clientId, saPeerAgent.peerId, receiveChannel, sendChannel, readOnly, stringList, receiverList, resultReceiver);
            if ((resultChannelKey == null) || (resultChannelKey.length() == 0)) {
                Log.e("SAAdapter", "Connection failed for local key:" + receiveChannel + " Remote Key:" + sendChannel + "for device:" + saPeerAgent.peerId);
                resultChannelKey = null;
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
            notifyFrameworkDied();
            resultChannelKey = null;
        }
        return resultChannelKey;
    }

    private Context context;
    private ConnectionReceiver connectionReceiver;
    private CapexReceiver capexReceiver;
    /**
     * The single adapter, replaced by getDefaultAdapter under the class lock and used as the
     * monitor that onServiceConnected notifies.
     */
    private static SAAdapter instance;
    /**
     * Holds the id returned by registerClient; it stays 0 until registration succeeds.
     */
    private long connectionId;
    /**
     * Null until onServiceConnected runs; disconnection, binder death and finalize set it back to
     * null.
     */
    AdapterSession service;

    /**
     * On connection it registers the client, installs a callback that answers with this app's
     * package name, builds the session and wakes getDefaultAdapter. It then links to binder death
     * so the session is cleared if the framework process dies.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
    		if (binder != null) {
            	AccessoryService accessoryService = AccessoryService.Stub.asInterface(binder);
            	if(accessoryService != null) {
            		try {
            			connectionId = accessoryService.registerClient(context.getPackageName());
            			accessoryService.setPackageNameCallback(new ClientInfoProvider.PackageNameCallback() {
                    		@Override
    						public final String getPackageName() throws RemoteException {
    		                    return context.getPackageName();
    		                }
                    	});
            		}
            		catch (RemoteException e) {
                        e.printStackTrace();
                    }
            	}
            	// Built after registration so the session captures the id just stored; if
            	// registerClient threw, that id is 0.
            	service = new AdapterSession(context, SAAdapter.this.context.getPackageName(), SAAdapter.this.connectionId, AccessoryService.Stub.asInterface(binder));
            	
                // getDefaultAdapter loops until service is set, so this notify has to come after
                // the assignment above.
                synchronized (instance) {
                	instance.notifyAll();
                }
            }
            try {
            	// On death the session is cleared and agents are told, so the next
            	// getDefaultAdapter call binds again.
            	binder.linkToDeath(new IBinder.DeathRecipient() {
            		@Override
                    public final void binderDied() {
                        service = null;
                        Log.e("SAAdapter", "Samsung Accessory Framework died");
                        notifyFrameworkDied();
                    }
                }, 0);
            }
            catch (RemoteException serviceException) {
            	serviceException.printStackTrace();
            }
        }
		@Override
        public final void onServiceDisconnected(ComponentName name) {
            // Clearing the session makes the next getDefaultAdapter create a new instance and bind
            // again.
            service = null;
        }
    };

    static {
    	// Gives the SDK package access to this package's members
    	com.samsung.android.sdk.accessory.AdapterBridge.accessor = new AdapterAccessor();
    }

    /**
     * The two receivers are created once per instance and reused for every request.
     */
    private SAAdapter() {
        this.connectionId = 0;
        this.connectionReceiver = new ConnectionReceiver();
        this.capexReceiver = new CapexReceiver();
    }

    /**
     * Rebinds when there is no instance or its session was dropped. It waits until the session is
     * built, which is after registration has stored the id (0 when registration failed). Throws
     * when binding fails; an interrupt returns the instance as it stands.
     */
    static synchronized SAAdapter getDefaultAdapter(Context context)
            throws com.samsung.android.sdk.accessory.AccessoryFrameworkException {
        if ((instance == null) || (instance.service == null)) {
        	instance = new SAAdapter();
            instance.context = context;
            synchronized (instance) {
                // The bind action is the class name of the framework's service interface
                Intent bind = new Intent("com.samsung.accessory.api.c_2");
                // Only explicit intents bind (Android 5+): name the package that serves the action
                android.content.pm.ResolveInfo host = instance.context.getPackageManager().resolveService(bind, 0);
                if ((host != null) && instance.context.bindService(bind.setPackage(host.serviceInfo.packageName), instance.serviceConnection, 
                        Context.BIND_AUTO_CREATE)) {
                    try {
                        do {
                        	// wait releases the instance monitor so onServiceConnected can take
                        	// it; the loop goes back to waiting if woken while service is still
                        	// null.
                        	instance.wait();
                        } while (instance.service == null);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("SAAdapter", "getDefaultAdapter: Service Connection Failed");
                    throw new com.samsung.android.sdk.accessory.AccessoryFrameworkException(
                            "Is the Samsung Accessory Service Framework installed?!");
                }
            }
        }
        return instance;
    }

    /**
     * With id -1 it matches across all accessories; otherwise it matches only the accessory with
     * that id. Both branches start with a capability exchange through findAccessories. It returns
     * code 2048 for a null description, 1793 when no accessory (or none with the id) comes back,
     * 1794 when accessories exist but no description matches, and 0 with the matches otherwise.
     * Being synchronized, it runs one exchange at a time per adapter.
     */
    final synchronized AgentSearchResult findAgents(SAServiceDescription saServiceDescription, long id) {
        List<SAPeerAgent> agents = new ArrayList<SAPeerAgent>();
        if (saServiceDescription == null) {
        	return new AgentSearchResult(agents, 2048);
        }
        if (id == -1) {
            List<SAAccessory> accessories = findAccessories(saServiceDescription, id);
            
            if(accessories == null || accessories.isEmpty()) {
                return new AgentSearchResult(agents, 1793);
            }
            for (SAAccessory accessory : accessories) {
                for (SAServiceDescription description : accessory.serviceDescriptions) {
                    // A match needs the same transport type, implClassName equal ignoring case
                    // (trimmed on the peer side only), and a role different from the requested
                    // one.
                    if ((description.transportType == saServiceDescription.transportType) && (description.implClassName.trim().equalsIgnoreCase(saServiceDescription.implClassName))
                            && (description.role != saServiceDescription.role)) {
                        agents.add(
                                new SAPeerAgent(description.moduleName, accessory,
                                		description.label, description.name,
                                		description.version));
                    }
                }
                
            }
            if (agents.size() == 0) {
                return new AgentSearchResult(agents, 1794);
            }
        }
        else {
            SAAccessory found = null;
            List<SAAccessory> accessories = findAccessories(saServiceDescription, id);
            if(accessories == null || accessories.isEmpty()) {
            	return new AgentSearchResult(agents, 1793);
            }
            for (SAAccessory accessory: accessories) {
            	if (accessory.id == id) {
            		found = accessory;
            		break;
                }
            }
            
            if(found == null) {
            	return new AgentSearchResult(agents, 1793);
            }
            for (SAServiceDescription description: found.serviceDescriptions) {
                // When a specific accessory is named, the label must also match, ignoring case.
                if ((description.transportType == saServiceDescription.transportType) && (description.implClassName.trim().equalsIgnoreCase(saServiceDescription.implClassName))
                            && (description.label.equalsIgnoreCase(saServiceDescription.label))
                            && (description.role != saServiceDescription.role)) {
                    agents.add(new SAPeerAgent(description.moduleName, found, description.label, description.name, description.version));
                }
            }

            if (agents.size() == 0) {
            	return new AgentSearchResult(agents, 1794);
            }
        }
        
        return new AgentSearchResult(agents, 0);
    }

    /**
     * Returns the framework's answer to registerService. With no session, or on a remote error, it
     * notifies the agents and returns an empty string.
     */
    final String sendRequest(SAServiceDescription description) {
        try {
            if (service != null) {
                return service.accessoryService.registerService(service.clientId, description);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        notifyFrameworkDied();
        return "";
    }
    /**
     * Returns the framework's service list for this client. It returns null after notifying agents
     * when there is no session or the call fails.
     */
    final List<SAServiceDescription> getServices() {
        try {
            if (this.service != null) {
                return this.service.accessoryService.getServices(this.service.clientId, 0xff);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        notifyFrameworkDied();
        return null;
    }

    /**
     * Resets size, starts the exchange with capexReceiver and waits up to 3250 ms. The monitor is
     * held across the remote call, so the receiver cannot notify before wait begins. A timeout
     * returns null without notifying agents. Only a missing session or a remote error reaches
     * notifyFrameworkDied.
     */
    private List<SAAccessory> findAccessories(SAServiceDescription service, long peerId) {
        try {
            if (this.service != null) {
            	synchronized (capexReceiver) {
            		try {
            			capexReceiver.size = -1;
            			this.service.accessoryService.exchangeCapabilities(this.service.clientId, service, peerId, capexReceiver);
                    	capexReceiver.wait(3250L);
            		} catch (InterruptedException e) {
                        e.printStackTrace();
                    }
            		if(capexReceiver.size >= 0) {
            			return getAccessories();
            		}
            		else return null;
                 }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            
        }
        notifyFrameworkDied();
        return null;
    }

    /**
     * Returns null with no session, without notifying, or after a remote error, with notifying.
     */
    private List<SAAccessory> getAccessories() {
        List<SAAccessory> accessories = null;
        try {
            if (this.service != null) {
                accessories = this.service.accessoryService.getAccessories(this.service.clientId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            notifyFrameworkDied();
        }
        
        return accessories;
    }

    /**
     * If the framework accepts the request, it waits up to 3400 ms on connectionReceiver and then
     * reads the id. It returns null on refusal (code 101), on rejection, on timeout with no
     * answer, or with no session. An answer that lands before wait starts is still read once the
     * timeout ends.
     */
    final String connect(SAAccessory accessory, String localKey, String remoteKey, List<String> stringList, List<ResultReceiver> receiverList, ResultReceiver resultReceiver) {
    	String connectedId = null;
    	try {
    		AdapterSession session = getService();
    		if (session == null) {
    			return null;
    		}
    		// The receiver is reused: drop the id of an earlier connection before this one is asked for
    		connectionReceiver.connectionId = null;
    		boolean accessoryConnect = session.accessoryService.requestConnection(session.clientId, accessory.id, localKey, remoteKey, this.connectionReceiver, stringList, receiverList, resultReceiver);
    		if(accessoryConnect) {
    			synchronized (connectionReceiver) {
    				try {
                        connectionReceiver.wait(3400);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
            	}
    			connectedId = connectionReceiver.connectionId;
            }
    	}
    	catch (RemoteException e) {
            e.printStackTrace();
            notifyFrameworkDied();
        }
        return connectedId;
    }

    /**
     * Unregisters this client and returns the service's answer, or false with no session or on a
     * remote error.
     */
    private boolean unregisterClient() {
    	boolean unregistered = false;
        try {
            if (this.service != null) {
                unregistered = this.service.accessoryService.unregisterClient(this.service.clientId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return unregistered;
    }
    /**
     * Returns 0 with no session or on a remote error; unlike most calls here, it does not notify
     * agents.
     */
    final int getVersion() {
    	int version = 0;
        try {
            if (this.service != null) {
                version = this.service.accessoryService.getVersion(this.service.clientId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return version; 
    }

    /**
     * Returns the current session, or null after notifying agents; callers must check for null.
     */
    final AdapterSession getService() {
    	AdapterSession session = null;
    	
    	if(service != null) {
    		session = service;
    	} else {
    		notifyFrameworkDied();
    	}
    	
        return session;
    }

    /**
     * Calls finalize directly so unregistering and unbinding happen now; any throwable is only
     * printed.
     */
    final void release() {
        try {
            finalize();
        }
        catch (Throwable te) {
            te.printStackTrace();
        }
    }

    /**
     * For each class name from AgentRegistry, starts that service in this app with the
     * FRAMEWORK_DIED action through the application context. With no registered names, nothing is
     * sent.
     */
    private void notifyFrameworkDied() {
        for (String accessory : com.samsung.android.sdk.accessory.AgentRegistry.getInstance(this.context).getServiceClassNames()) {
            Intent intent = new Intent("com.samsung.accessory.action.FRAMEWORK_DIED");
            intent.setClassName(this.context, accessory);
            this.context.getApplicationContext().startService(intent);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Unregisters first because that call needs the live session, which is cleared only at the
        // end.
        unregisterClient();
        synchronized (SAAdapter.class) {
            instance.context.unbindService(this.serviceConnection);
        }
        // Unbinding calls no onServiceDisconnected: drop the session so the next getDefaultAdapter binds anew
        this.service = null;
    }
}

/*
 * On create, a thread named after the agent gets the adapter, registers a provider description and
 * searches for peer agents. Only when registration gave a key and the search returned code 0 does
 * it open a socket of the given class on channels 14 and 15 to the first peer found. It then
 * reports that socket, or null, with a result code to onServiceConnectionResponse. Files offered
 * on the connection go to the socket's b by transaction id. onBind returns null, and the callbacks
 * do nothing unless overridden.
 */
package com.samsung.android.sdk.accessory;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.samsung.accessory.api.AdapterAccessor;
import com.samsung.accessory.api.SAAdapter;
import com.samsung.accessory.api.SAServiceDescription;
import com.samsung.accessory.transfer.ipc.FileTransferAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the accessory SDK's agent service: on start it registers its service with the
 * accessory framework (through SAAdapter), finds the peer's agent, connects to the first one found
 * and hands the connected socket to onServiceConnectionResponse.
 */
public abstract class SAAgent extends Service {
    public static final int TRANSPORT_BT = 1;
    public static final int ROLE_PROVIDER = 0;
    public static final int ROLE_CONSUMER = 1;
    /** Code on a connection's status receiver: the peer offers a file ("transactionId"). */
    public static final int FILE_OFFERED = 301;
    public static final int ERROR_FRAMEWORK = 2049;
    public static final int ERROR_REGISTRATION = 2050;
    public static final int ERROR_CONNECTION = 1025;
    public static final String ACTION_FRAMEWORK_DIED = "com.samsung.accessory.action.FRAMEWORK_DIED";
    /** The channels that the agent's service profile declares: 14 for the app's messages, and 15. */
    private static final int[] CHANNELS = {14, 15};

    private final String name;
    private final Class<? extends SASocket> socketClass;
    private volatile SAAdapter adapter;
    private volatile SASocket socket;

    protected SAAgent(String name, Class<? extends SASocket> socketClass) {
        this.name = name;
        this.socketClass = socketClass;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getDefaultAdapter waits for the bind, which is answered on the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }, name).start();
    }

    private void connect() {
        AdapterAccessor sdk = AdapterBridge.get();
        SASocket connected = null;
        int result;
        try {
            adapter = sdk.getDefaultAdapter(getApplicationContext());
            SAServiceDescription service = new SAServiceDescription(TRANSPORT_BT, getClass().getName(), ROLE_PROVIDER,
                    name, name, getPackageName(), "1.0");
            String localKey = sdk.sendRequest(adapter, service);
            SAAdapter.AgentSearchResult found = sdk.findAgents(adapter, service, -1);
            result = localKey == null || localKey.isEmpty() ? ERROR_REGISTRATION : found.resultCode;
            if (result == 0) {
                SAPeerAgent peer = found.agents.get(0);
                final SASocket candidate = socketClass.getDeclaredConstructor().newInstance();
                List<String> channelIds = new ArrayList<String>();
                List<ResultReceiver> receivers = new ArrayList<ResultReceiver>();
                for (int channelId : CHANNELS) {
                    channelIds.add(String.valueOf(channelId));
                    receivers.add(candidate.open(adapter, channelId, getApplicationContext()));
                }
                String channelKey = sdk.connectPeer(adapter, peer, localKey, peer.name, false, channelIds, receivers,
                        new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int code, Bundle data) {
                                if (code == FILE_OFFERED) {
                                    candidate.b(data.getInt("transactionId"));
                                }
                            }
                        });
                if (channelKey == null) {
                    result = ERROR_CONNECTION;
                } else {
                    candidate.connected(channelKey);
                    // bound here, off the main thread, so that accepting a file does not wait on it
                    FileTransferAdapter.getInstance(getApplicationContext());
                    connected = candidate;
                }
            }
        } catch (AccessoryFrameworkException e) {
            Log.e("SAAgent", "No accessory framework", e);
            result = ERROR_FRAMEWORK;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Socket class needs a no-arg constructor", e);
        }
        socket = connected;
        onServiceConnectionResponse(connected, result);
    }

    protected void onServiceConnectionResponse(SASocket socket, int result) {}

    protected void onError(String message, int errorCode) {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_FRAMEWORK_DIED.equals(intent.getAction())) {
            onError("Accessory framework died", ERROR_FRAMEWORK);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (socket != null) {
            socket.close();
        }
        if (adapter != null) {
            AdapterBridge.get().release(adapter);
        }
        super.onDestroy();
    }
}

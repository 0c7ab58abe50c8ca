/*
 * Keeps clients, registered services, attached watches, exchanged capabilities and connections in
 * maps guarded by the object's own lock. Client ids and service and connection keys all come from
 * the one counter, lastId. Watches enter through attach and leave through detach. getAccessories
 * and getAccessoryServices only list a watch after exchangeCapabilities has recorded it for that
 * client. Calls to watches and receivers are made after the lock is released. The answers to
 * exchangeCapabilities and requestConnection go out through a single-thread executor.
 */
package standin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.samsung.accessory.api.AccessoryService;
import com.samsung.accessory.api.ClientInfoProvider;
import com.samsung.accessory.api.SAAccessory;
import com.samsung.accessory.api.SAServiceDescription;
import com.samsung.android.sdk.accessory.SAAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the watch-accessory framework service (bound with action
 * com.samsung.accessory.api.c_2): its clients and their registered services, the watches attached
 * as accessories, capability exchange, connections to a watch's agent, and channels that carry data
 * both ways. It answers through the Binder interface like a remote service, and can die.
 * It runs in the app's process, so the app calls it directly rather than through Binder transactions.
 */
public final class AccessoryFramework extends AccessoryService.Stub {
    static final int VERSION = 1;

    private static final class Registration {
        final long clientId;
        final SAServiceDescription service;

        Registration(long clientId, SAServiceDescription service) {
            this.clientId = clientId;
            this.service = service;
        }
    }

    private static final class Connection {
        final long clientId;
        final Watch watch;
        final boolean readOnly;
        final Map<Long, ResultReceiver> channels = new HashMap<Long, ResultReceiver>();
        final ResultReceiver status;

        Connection(long clientId, Watch watch, boolean readOnly, ResultReceiver status) {
            this.clientId = clientId;
            this.watch = watch;
            this.readOnly = readOnly;
            this.status = status;
        }
    }

    private final Map<Long, String> clients = new HashMap<Long, String>();
    private final Map<String, Registration> services = new HashMap<String, Registration>();
    private final Map<Long, Watch> watches = new LinkedHashMap<Long, Watch>();
    private final Map<Long, Set<Long>> exchanged = new HashMap<Long, Set<Long>>();
    private final Map<String, Connection> connections = new HashMap<String, Connection>();
    private final List<DeathRecipient> deathRecipients = new ArrayList<DeathRecipient>();
    // Answers that the client waits for come from another thread, as a remote service's would
    private final ExecutorService answers = Executors.newSingleThreadExecutor();
    private ClientInfoProvider clientInfo;
    private long lastId;

    public AccessoryFramework() {
        // In the app's process, as the host runs it here: the app calls it directly
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public synchronized void linkToDeath(DeathRecipient recipient, int flags) {
        deathRecipients.add(recipient);
    }

    /** The framework's process dies: whoever linked to it is told. */
    public void die() {
        List<DeathRecipient> told;
        synchronized (this) {
            told = new ArrayList<DeathRecipient>(deathRecipients);
        }
        for (DeathRecipient recipient : told) {
            recipient.binderDied();
        }
    }

    @Override
    public synchronized long registerClient(String packageName) {
        clients.put(++lastId, packageName);
        return lastId;
    }

    @Override
    public boolean unregisterClient(long clientId) {
        List<Watch> left = new ArrayList<Watch>();
        synchronized (this) {
            if (clients.remove(clientId) == null) {
                return false;
            }
            services.values().removeIf(registration -> registration.clientId == clientId);
            exchanged.remove(clientId);
            connections.values().removeIf(connection -> connection.clientId == clientId && left.add(connection.watch));
        }
        for (Watch watch : left) {
            watch.connected(null, null);
        }
        return true;
    }

    @Override
    public synchronized void setPackageNameCallback(ClientInfoProvider callback) {
        clientInfo = callback;
    }

    @Override
    public synchronized int getVersion(long clientId) {
        return clients.containsKey(clientId) ? VERSION : 0;
    }

    @Override
    public synchronized String registerService(long clientId, SAServiceDescription service) {
        if (!clients.containsKey(clientId) || service == null) {
            return "";
        }
        String key = "service-" + (++lastId);
        services.put(key, new Registration(clientId, service));
        return key;
    }

    @Override
    public synchronized List<SAServiceDescription> getServices(long clientId, int transportMask) {
        List<SAServiceDescription> found = new ArrayList<SAServiceDescription>();
        for (Registration registration : services.values()) {
            if (registration.clientId == clientId && (transportMask & (1 << registration.service.transportType)) != 0) {
                found.add(registration.service);
            }
        }
        return found;
    }

    /** Learns the agents of every attached watch (or of the one with accessoryId); answers 102 with their count. */
    @Override
    public void exchangeCapabilities(final long clientId, SAServiceDescription service, final long accessoryId,
            final ResultReceiver receiver) {
        answers.execute(() -> {
            int size = 0;
            synchronized (AccessoryFramework.this) {
                if (clients.containsKey(clientId)) {
                    for (Watch watch : watches.values()) {
                        if (accessoryId == -1 || watch.id == accessoryId) {
                            exchanged.computeIfAbsent(clientId, id -> new HashSet<Long>()).add(watch.id);
                            size++;
                        }
                    }
                }
            }
            Bundle answer = new Bundle();
            answer.putInt("Size", size);
            receiver.send(102, answer);
        });
    }

    @Override
    public synchronized List<SAAccessory> getAccessories(long clientId) {
        List<SAAccessory> found = new ArrayList<SAAccessory>();
        for (Watch watch : watches.values()) {
            if (exchanged.getOrDefault(clientId, new HashSet<Long>()).contains(watch.id)) {
                found.add(accessory(watch));
            }
        }
        return found;
    }

    @Override
    public synchronized List<SAServiceDescription> getAccessoryServices(long clientId, long accessoryId) {
        Watch watch = watches.get(accessoryId);
        return watch != null && exchanged.getOrDefault(clientId, new HashSet<Long>()).contains(accessoryId)
                ? watch.agents : new ArrayList<SAServiceDescription>();
    }

    @Override
    public boolean requestConnection(long clientId, long accessoryId, String localKey, String remoteKey,
            final ResultReceiver connectionReceiver, List<String> channelIds, List<ResultReceiver> channelReceivers,
            ResultReceiver statusReceiver) {
        final String key = connect(clientId, accessoryId, localKey, remoteKey, false, channelIds, channelReceivers,
                statusReceiver);
        if (key != null) {
            answers.execute(() -> {
                Bundle answer = new Bundle();
                answer.putString("android.accessory.consumer.ServiceConnectionId", key);
                connectionReceiver.send(100, answer);
            });
        }
        return key != null;
    }

    @Override
    public String requestPeerConnection(long clientId, long peerId, String localKey, String remoteKey,
            boolean readOnly, List<String> channelIds, List<ResultReceiver> channelReceivers,
            ResultReceiver statusReceiver) {
        String key = connect(clientId, peerId, localKey, remoteKey, readOnly, channelIds, channelReceivers,
                statusReceiver);
        return key == null ? "" : key;
    }

    /**
     * Connects the client's registered service localKey to the agent named remoteKey on the watch,
     * with one event receiver per channel id. Returns the connection's key, or null when any part
     * is unknown.
     */
    private String connect(long clientId, long accessoryId, String localKey, String remoteKey, boolean readOnly,
            List<String> channelIds, List<ResultReceiver> channelReceivers, ResultReceiver statusReceiver) {
        Watch watch;
        String key;
        String phone;
        synchronized (this) {
            Registration registration = services.get(localKey);
            watch = watches.get(accessoryId);
            if (registration == null || registration.clientId != clientId || watch == null
                    || !watch.hasAgent(remoteKey) || channelIds == null || channelReceivers == null
                    || channelIds.size() != channelReceivers.size()) {
                return null;
            }
            Connection connection = new Connection(clientId, watch, readOnly, statusReceiver);
            for (int i = 0; i < channelIds.size(); i++) {
                connection.channels.put(Long.parseLong(channelIds.get(i)), channelReceivers.get(i));
            }
            key = "connection-" + (++lastId);
            connections.put(key, connection);
            phone = clients.get(clientId);
        }
        try {
            if (clientInfo != null) {
                phone = clientInfo.getPackageName();
            }
        } catch (RemoteException e) {
            // the client's callback is gone: keep the package it registered with
        }
        watch.connected(key, phone);
        return key;
    }

    @Override
    public boolean sendData(long clientId, long channelId, String channelKey, byte[] data) {
        Watch watch;
        synchronized (this) {
            Connection connection = connections.get(channelKey);
            if (connection == null || connection.clientId != clientId || connection.readOnly
                    || !connection.channels.containsKey(channelId)) {
                return false;
            }
            watch = connection.watch;
        }
        watch.receive(channelId, data);
        return true;
    }

    synchronized void attach(Watch watch) {
        watches.put(watch.id, watch);
    }

    /** The watch goes away: every channel of its connections is told it closed (202). */
    void detach(Watch watch) {
        List<ResultReceiver> closed = new ArrayList<ResultReceiver>();
        synchronized (this) {
            watches.remove(watch.id);
            connections.values().removeIf(connection -> connection.watch == watch
                    && closed.addAll(connection.channels.values()));
        }
        for (ResultReceiver receiver : closed) {
            receiver.send(202, new Bundle());
        }
    }

    /** Data from the watch on a channel of its connection key, as event 201. */
    boolean deliver(String key, long channelId, byte[] data) {
        ResultReceiver receiver;
        synchronized (this) {
            Connection connection = connections.get(key);
            receiver = connection == null ? null : connection.channels.get(channelId);
        }
        if (receiver == null) {
            return false;
        }
        Bundle event = new Bundle();
        event.putInt("com.samsung.accessory.adapter.extra.READ_LENGHT", data.length);
        event.putByteArray("com.samsung.accessory.adapter.extra.READ_BYTES", data);
        receiver.send(201, event);
        return true;
    }

    /** Tells the client on the watch's connection that the watch offers a file. */
    boolean offerFile(String key, int transactionId) {
        ResultReceiver status;
        synchronized (this) {
            Connection connection = connections.get(key);
            status = connection == null ? null : connection.status;
        }
        if (status == null) {
            return false;
        }
        Bundle offer = new Bundle();
        offer.putInt("transactionId", transactionId);
        status.send(SAAgent.FILE_OFFERED, offer);
        return true;
    }

    /** The watch as the accessory record a client reads: built the way it crosses Binder. */
    private static SAAccessory accessory(Watch watch) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeLong(watch.id);
            parcel.writeString(watch.name);
            parcel.writeString(watch.address);
            parcel.writeList(watch.agents);
            parcel.writeInt(SAAccessory.AccessoryRole.ACC_CLIENT.ordinal());
            parcel.writeInt(SAAgent.TRANSPORT_BT);
            parcel.writeInt(SAAccessory.AccessoryState.ACC_STATE_CONNECTED.ordinal());
            parcel.writeString("standin");
            parcel.writeString(watch.name);
            parcel.setDataPosition(0);
            return SAAccessory.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}

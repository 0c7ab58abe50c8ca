/*
 * Exercises the client side of the accessory framework against a host that advertises five agent
 * descriptions from one watch. bindFramework installs that host and binds SAAdapter on a separate
 * thread while the main looper is idled, and release gives the adapter up after each test. The
 * tests then use the adapter's session, its client id and its AccessoryService, to search agents,
 * connect and send data. Parcel round trips and Binder proxies check that SAAccessory,
 * AccessoryService and FileTransferManager read fields in the order they were written.
 */
package com.samsung.accessory.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.samsung.accessory.transfer.ipc.FileTransferAdapter;
import com.samsung.accessory.transfer.ipc.FileTransferManager;
import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.SAPeerAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import standin.AccessoryFramework;
import standin.AccessoryHost;
import standin.FileTransferService;
import standin.Watch;

/** The rules under the accessory framework client: agent search, accessory parcels, channels, Binder calls. */
@RunWith(RobolectricTestRunner.class)
public class AccessoryClientTest {
    private static final int BT = SAAgent.TRANSPORT_BT;
    private static final int PROVIDER = SAAgent.ROLE_PROVIDER;
    private static final int CONSUMER = SAAgent.ROLE_CONSUMER;
    /**
     * The search key: provider role, upper-case class name and lower-case label, matched against
     * the five consumer-side descriptions installed in bindFramework.
     */
    private final SAServiceDescription desired = agent(BT, "COM.X.AGENT", PROVIDER, "label", "phone");
    private Watch watch;
    private SAAdapter adapter;

    private static SAServiceDescription agent(int transport, String implClassName, int role, String label, String name) {
        // Module name and version are the same for every description built here.
        return new SAServiceDescription(transport, implClassName, role, label, name, "module", "2.1");
    }

    /**
     * Joins all seven fields with "|" so two descriptions can be compared by value in one
     * assertion.
     */
    private static String fields(SAServiceDescription d) {
        return d.transportType + "|" + d.implClassName + "|" + d.role + "|" + d.label + "|" + d.name + "|"
                + d.moduleName + "|" + d.version;
    }

    @Before
    public void bindFramework() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        watch = AccessoryHost.install(app, Arrays.asList(
                agent(BT, " com.x.Agent ", CONSUMER, "Label", "a"), // advertised name trimmed, any case: matches
                agent(BT, "com.x.Agent", PROVIDER, "Label", "b"), // the desired role
                agent(2, "com.x.Agent", CONSUMER, "Label", "c"), // another transport
                agent(BT, "com.x.Other", CONSUMER, "Label", "d"), // another class
                agent(BT, "com.x.Agent", CONSUMER, "Other", "e"))); // another label: only when any accessory is searched
        // The adapter is obtained off the main thread, because the bind it waits for is answered
        // only when the main looper runs.
        adapter = offMain(() -> SAAdapter.getDefaultAdapter(app));
    }

    /** Runs call on a thread of its own, as the agent does, while the main looper answers the binds. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<T>(call);
        Thread thread = new Thread(task);
        thread.start();
        // Polls for up to 10 s, idling the main looper on each pass so the binds can complete; on
        // timeout the worker is interrupted and the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!task.isDone()) {
            if (System.currentTimeMillis() > end) {
                thread.interrupt();
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // get rethrows any exception from the call, wrapped in an ExecutionException.
        return task.get();
    }

    @After
    public void release() {
        adapter.release();
    }

    @Test
    public void findAgentsResultCodesAndMatching() {
        // A null description gives result code 2048.
        assertEquals(2048, adapter.findAgents(null, -1).resultCode);
        SAAdapter.AgentSearchResult any = adapter.findAgents(desired, -1);
        assertEquals(0, any.resultCode);
        // With any accessory (-1) the label is not compared, so descriptions a and e match.
        assertEquals(2, any.agents.size());
        SAAdapter.AgentSearchResult one = adapter.findAgents(desired, watch.id);
        assertEquals(0, one.resultCode);
        // For a named peer the label counts too, which leaves only a.
        assertEquals(1, one.agents.size());
        assertEquals(watch.id, one.agents.get(0).peerId);
        // A peer id that no accessory has gives 1793, the same code as once the watch has
        // disconnected.
        assertEquals(1793, adapter.findAgents(desired, watch.id + 1).resultCode);
        // No advertised agent with a matching class name gives 1794.
        assertEquals(1794, adapter.findAgents(agent(BT, "com.x.None", PROVIDER, "label", "phone"), -1).resultCode);
        watch.disconnect();
        assertEquals(1793, adapter.findAgents(desired, -1).resultCode);
    }

    @Test
    public void connectGivesItsOwnConnectionIdOrNull() throws RemoteException {
        SAPeerAgent peer = adapter.findAgents(desired, -1).agents.get(0);
        SAAccessory accessory = adapter.getService().accessoryService.getAccessories(adapter.service.clientId).get(0);
        // The local key from sendRequest is what both connect and connectPeer take.
        String localKey = adapter.sendRequest(desired);
        List<String> channelIds = Arrays.asList("14");
        // Channel ids and receivers are paired by position: one receiver for channel 14.
        List<ResultReceiver> receivers = Arrays.asList(new ResultReceiver(null));
        String first = adapter.connect(accessory, localKey, "a", channelIds, receivers, null);
        assertNotNull(first);

        // The framework accepts the next request but never answers it
        final AccessoryService framework = adapter.service.accessoryService;
        // The session is swapped for a proxy that says yes to requestConnection without ever
        // sending a reply, and passes every other call to the real framework.
        adapter.service = new AdapterSession(null, null, adapter.service.clientId, (AccessoryService) Proxy.newProxyInstance(
                AccessoryService.class.getClassLoader(), new Class<?>[] {AccessoryService.class},
                (proxy, method, args) -> method.getName().equals("requestConnection") ? Boolean.TRUE : method.invoke(framework, args)));
        // With no reply, connect still returns, and it returns null.
        assertNull(adapter.connect(accessory, localKey, "a", channelIds, receivers, null));

        // No session once the framework has died
        watch.framework.die();
        assertNull(adapter.connectPeer(peer, localKey, "a", false, channelIds, receivers, null));
        assertNull(adapter.connect(accessory, localKey, "a", channelIds, receivers, null));
        // With the framework dead, no session can be made and the version reads 0.
        assertEquals(0, adapter.getVersion());
    }

    @Test
    public void bindsThatFailStillReturn() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The adapter from setup is released before a new one is bound to the refusing framework.
        adapter.release();
        // A framework that refuses every call, registration first
        AccessoryHost.serve(app, "com.samsung.accessory.api.c_2", AccessoryFramework.class, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("refused");
            }
        });
        adapter = offMain(() -> SAAdapter.getDefaultAdapter(app));
        // The bind still finishes, and searches report 1793.
        assertEquals(1793, adapter.findAgents(desired, -1).resultCode);

        // A file-transfer service that gives no binder, met by an adapter whose binding was lost
        AccessoryHost.serve(app, "com.samsung.accessory.ISAFTManager", FileTransferService.class, null);
        offMain(() -> FileTransferAdapter.getInstance(app)).binding = null;
        // A second getInstance returns without hanging, and binding is still null.
        assertNull(offMain(() -> FileTransferAdapter.getInstance(app)).binding);
    }

    @Test
    public void accessoryParcelKeepsFieldOrderAndBoundsRoleAndState() {
        // Role 2 and state 5 are the highest values that still have names: ACC_CLIENT and
        // ACC_STATE_INVALID.
        SAAccessory highest = accessory(2, 5);
        Parcel parcel = Parcel.obtain();
        highest.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SAAccessory back = SAAccessory.CREATOR.createFromParcel(parcel);
        // toString joins each field straight after its label with no separator, so the pattern
        // pins both the field order and the names.
        assertTrue(back.toString(), back.toString().matches("ID 5Name WatchAddress 02:AAList\\[.*\\]Role ACC_CLIENTType 1"
                + "State ACC_STATE_INVALID Vendor :vendor Product :product"));
        assertEquals(fields(desired), fields(back.getServiceDescriptions().get(0)));
        String beyond = accessory(3, 6).toString();
        // Role 3 and state 6 are past the named values and print as unknown.
        assertTrue(beyond, beyond.contains("Role ACC_UNKNOWN") && beyond.contains("State ACC_STATE_UNKNOWN"));
    }

    private SAAccessory accessory(int role, int state) {
        // The fields are written in the order CREATOR reads them: id, name, address, descriptions,
        // role, type, state, vendor, product. Any change on either side must keep the two orders
        // equal.
        Parcel parcel = Parcel.obtain();
        parcel.writeLong(5);
        parcel.writeString("Watch");
        parcel.writeString("02:AA");
        parcel.writeList(Collections.singletonList(desired));
        parcel.writeInt(role);
        parcel.writeInt(1);
        parcel.writeInt(state);
        parcel.writeString("vendor");
        parcel.writeString("product");
        parcel.setDataPosition(0);
        return SAAccessory.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void channelEventsAndSizeLimit() {
        final List<String> events = new ArrayList<String>();
        SAServiceChannel channel = new SAServiceChannel(14, adapter, new SAServiceChannel.ChannelCallback() {
            @Override
            public int onData(byte[] bytes) {
                events.add("data " + bytes.length);
                return 0;
            }

            @Override
            public void onClosed() {
                events.add("closed");
            }

            @Override
            public int onError(String message, int errorCode) {
                events.add(message + " " + errorCode);
                return 0;
            }
        });
        // Event code 201 carries data, 202 a close and 203 an error; code 204 is ignored.
        channel.eventReceiver.send(201, data(3));
        // The data bundle always carries a 3-byte array, but the reported length is the one used,
        // and a length of 0 is dropped.
        channel.eventReceiver.send(201, data(0)); // no length: dropped
        channel.eventReceiver.send(202, null);
        Bundle error = new Bundle();
        error.putString("com.samsung.accessory.adapter.extra.ERROR", "lost");
        error.putInt("com.samsung.accessory.adapter.extra.ERROR_ID", 7);
        channel.eventReceiver.send(203, error);
        channel.eventReceiver.send(204, error); // not an event
        // A channel without a callback takes an error event without failing.
        new SAServiceChannel(14, adapter, null).eventReceiver.send(203, error); // no callback
        assertEquals(Arrays.asList("data 3", "closed", "lost 7"), events);

        SAPeerAgent peer = adapter.findAgents(desired, -1).agents.get(0);
        // The channel's own receiver is the one registered for channel 14, so errors from writes
        // come back as events on the same callback.
        channel.channelKey = adapter.connectPeer(peer, adapter.sendRequest(desired), "a", false,
                Arrays.asList("14"), Arrays.asList((ResultReceiver) channel.eventReceiver), null);
        events.clear();
        // A null write fails without any event; 65530 bytes fail with the size error -2; 65529
        // bytes go through.
        assertFalse(channel.write(null));
        assertFalse(channel.write(new byte[65530]));
        assertTrue(channel.write(new byte[65529]));
        assertEquals(Arrays.asList("Size exceeded. Fragmentation needed! -2"), events);
        // Only the successful write reaches the watch, in full.
        assertEquals(65529, watch.messages().get(0).length());
    }

    private static Bundle data(int length) {
        Bundle bundle = new Bundle();
        // The keys must match the strings the channel reads, including READ_LENGHT as spelled
        // here.
        bundle.putInt("com.samsung.accessory.adapter.extra.READ_LENGHT", length);
        bundle.putByteArray("com.samsung.accessory.adapter.extra.READ_BYTES", new byte[3]);
        return bundle;
    }

    @Test
    public void accessoryServiceCallsMarshalThroughParcels() throws RemoteException {
        final IBinder framework = watch.framework.asBinder();
        // a binder without the local interface: calls go through the Proxy and onTransact
        AccessoryService remote = AccessoryService.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return framework.transact(code, data, reply, flags);
            }
        });
        long client = remote.registerClient("phone.pkg");
        assertEquals(1, remote.getVersion(client));
        // An id that was never registered reads version 0.
        assertEquals(0, remote.getVersion(client + 1));
        String service = remote.registerService(client, desired);
        // The mask 0xff asks for the registered services, and the one returned reads back field
        // for field.
        assertEquals(fields(desired), fields(remote.getServices(client, 0xff).get(0)));
        remote.setPackageNameCallback(new ClientInfoProvider.PackageNameCallback() {
            @Override
            public String getPackageName() {
                return "caller.pkg";
            }
        });
        String channelKey = remote.requestPeerConnection(client, watch.id, service, "a", false, Arrays.asList("14"),
                Arrays.asList(new ResultReceiver(null)), null);
        // The package name given by the callback is what the watch records for the connection.
        assertEquals("caller.pkg", watch.phone());
        assertTrue(remote.sendData(client, 14, channelKey, "hi".getBytes()));
        // Channel 15 was not part of the connection, so sending on it fails and only "hi" on 14
        // arrives.
        assertFalse(remote.sendData(client, 15, channelKey, "hi".getBytes()));
        assertEquals(Arrays.asList("hi"), watch.messages());

        adapter.findAgents(desired, -1);
        SAAccessory accessory = remote.getAccessories(adapter.service.clientId).get(0);
        assertEquals(watch.id, accessory.id);
        // The advertised class name comes back untrimmed; trimming happens only when agents are
        // matched.
        assertEquals(" com.x.Agent ", accessory.getServiceDescriptions().get(0).implClassName);
        assertTrue(remote.unregisterClient(client));
        // A second unregister of the same client fails, and the watch no longer records a package.
        assertFalse(remote.unregisterClient(client));
        assertNull(watch.phone());
    }

    @Test
    public void fileTransferManagerMarshalsThroughParcels() throws RemoteException {
        // Holds the command id and receiver as the stub saw them after unmarshalling.
        final Object[] got = new Object[2];
        FileTransferManager.Stub service = new FileTransferManager.Stub() {
            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public boolean sendCommand(int commandId, ResultReceiver receiver) {
                got[0] = commandId;
                got[1] = receiver;
                // Positive ids succeed, so the boolean result is also checked after its trip
                // through the Parcel.
                return commandId > 0;
            }

            @Override
            public Bundle request(String json) {
                Bundle answer = new Bundle();
                answer.putString("json", json);
                // A null json gives a null Bundle, which checks that null survives the reply
                // Parcel.
                return json == null ? null : answer;
            }
        };
        // Without attachInterface, queryLocalInterface finds nothing, so calls marshal through a
        // Proxy even though the stub is in the same process.
        FileTransferManager remote = FileTransferManager.Stub.asInterface(service); // no local interface: a Proxy
        assertTrue(remote.sendCommand(7, new ResultReceiver(null)));
        assertEquals(7, got[0]);
        assertNotNull(got[1]);
        assertFalse(remote.sendCommand(-1, null));
        // A null receiver arrives as null.
        assertNull(got[1]);
        assertEquals("{\"OpCode\":2}", remote.request("{\"OpCode\":2}").getString("json"));
        assertNull(remote.request(null));
        assertNull(FileTransferManager.Stub.asInterface(null));
        service.attachInterface(service, "com.samsung.accessory.safiletransfer.core.ISAFTManager");
        // Once the descriptor is attached, asInterface returns the stub itself.
        assertSame(service, FileTransferManager.Stub.asInterface(service));
    }
}

package com.samsung.accessory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.SASocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.AccessoryHost;
import standin.Watch;

/** An agent's start runs the framework client's chain to the watch, and back. */
@RunWith(RobolectricTestRunner.class)
public class AccessoryChainTest {
    public static class TestSocket extends SASocket {
        final List<String> events = new CopyOnWriteArrayList<String>();

        @Override
        public void a(int channelId, byte[] data) {
            events.add("data " + channelId + " " + new String(data));
        }

        @Override
        public void a(int channelId, String message, int errorCode) {
            events.add("error " + channelId + " " + errorCode);
        }

        @Override
        protected void a() {
            events.add("lost");
        }

        @Override
        protected void b(int transactionId) {
            a(transactionId, new File(RuntimeEnvironment.getApplication().getCacheDir(), "in/photo.jpg").getPath());
        }

        @Override
        protected void c(int transactionId, String path, int error) {
            events.add("file " + new File(path).getName() + " " + error);
        }
    }

    public static class TestAgent extends SAAgent {
        static final List<Object> responses = new CopyOnWriteArrayList<Object>();

        public TestAgent() {
            super("TestAgent", TestSocket.class);
        }

        @Override
        protected void onServiceConnectionResponse(SASocket socket, int result) {
            responses.add(socket);
            responses.add(result);
        }

        @Override
        protected void onError(String message, int errorCode) {
            responses.add(errorCode);
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    @Test
    public void agentConnectsToWatchCarriesDataAndFilesAndHearsFrameworkDeath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo agentInfo = new ServiceInfo();
        agentInfo.name = TestAgent.class.getName();
        agentInfo.packageName = app.getPackageName();
        shadowOf(app.getPackageManager()).addOrUpdateService(agentInfo);
        Watch watch = AccessoryHost.install(app);
        TestAgent.responses.clear();

        ServiceController<TestAgent> agent = Robolectric.buildService(TestAgent.class).create();
        await(() -> TestAgent.responses.size() == 2);
        assertEquals(0, TestAgent.responses.get(1));
        TestSocket socket = (TestSocket) TestAgent.responses.get(0);
        assertEquals(app.getPackageName(), watch.phone());

        assertTrue(watch.send("{\"msgId\":1}"));
        assertTrue(socket.send(14, "{\"msgId\":2}".getBytes()));
        assertEquals(Arrays.asList("{\"msgId\":2}"), watch.messages());

        byte[] photo = {1, 2, 3, 4};
        watch.sendFile(photo);
        assertArrayEquals(photo, Files.readAllBytes(new File(app.getCacheDir(), "in/photo.jpg").toPath()));
        assertEquals(Arrays.asList("data 14 {\"msgId\":1}", "file photo.jpg 0"), socket.events);

        watch.framework.die();
        Intent died = shadowOf(app).getAllStartedServices().stream()
                .filter(started -> SAAgent.ACTION_FRAMEWORK_DIED.equals(started.getAction())).findFirst().get();
        assertEquals(TestAgent.class.getName(), died.getComponent().getClassName());
        agent.withIntent(died).startCommand(0, 1);
        assertEquals(SAAgent.ERROR_FRAMEWORK, TestAgent.responses.get(2));
        agent.destroy();
    }
}

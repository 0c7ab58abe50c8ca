package com.soltator.accessory.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.sdk.accessory.SAAgent;
import com.soltator.accessory.service.broadcast.WineAnalyzeBroadcastListeners;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.WatchHost;

/** The provider hosted with the stand-ins, as the start runs it. */
@RunWith(RobolectricTestRunner.class)
public class AccessoryProviderTest {
    private WatchHost host;
    private boolean stopped;

    @Before
    public void setUp() throws IOException {
        host = WatchHost.start();
    }

    @After
    public void tearDown() {
        if (!stopped) {
            host.stop();
        }
    }

    /** The messages the watch got, as "msgType payload". */
    private List<String> received() {
        List<String> replies = new ArrayList<String>();
        for (String message : host.watch.messages()) {
            JsonObject json = JsonParser.parseString(message).getAsJsonObject();
            replies.add(json.get("msgType").getAsString() + " " + json.get("payload"));
        }
        return replies;
    }

    private void send(String line) throws IOException {
        host.play(line);
        host.settle();
    }

    private static String photo(String name) throws IOException {
        return Base64.encodeToString(Files.readAllBytes(Paths.get("stubs/photos", name)), Base64.NO_WRAP);
    }

    @Test
    public void connectsToTheWatchAndReleasesTheAdapterWhenStopped() {
        AccessoryProvider provider = host.provider.get();
        assertEquals(provider, provider.socket.accessoryProvider);
        assertEquals("soltator.web.app", host.watch.phone());

        host.stop();
        stopped = true;
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(shadowOf(app).getUnboundServiceConnections().isEmpty());
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void aFrameworkThatDiesReachesTheProvider() {
        host.watch.framework.die();
        Intent died = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(started -> SAAgent.ACTION_FRAMEWORK_DIED.equals(started.getAction())).findFirst().get();
        assertEquals(AccessoryProvider.class.getName(), died.getComponent().getClassName());
        host.provider.withIntent(died).startCommand(0, 1);
        String logs = ShadowLog.getLogsForTag(AccessoryProvider.TAG).toString();
        assertTrue(logs, logs.contains("Accessory error 2049"));
    }

    @Test
    public void answersRequestsFromTheApi() throws IOException {
        send("{\"msgId\":1,\"msgType\":\"REQ_RATE_WINE\",\"payload\":{\"wineId\":\"w1\",\"rating\":5}}");
        send("{\"msgId\":2,\"msgType\":\"REQ_MY_WINES\"}");

        List<String> received = received();
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).startsWith("RSP_MY_WINES [{\"wine_id\":\"w1\""));
        assertTrue(received.get(0), received.get(0).contains("\"own_rate\":5.0"));
        assertTrue(received.get(0), received.get(0).contains("\"local_wine_id\":\"1\""));
    }

    @Test
    public void badMessagesAndApiErrorsAnswerNothingButAnError() throws IOException {
        send("{\"msgId\":1,\"msgType\":");
        send("@channel 15 {\"msgId\":2,\"msgType\":\"REQ_MY_WINES\"}");
        assertEquals(new ArrayList<String>(), received());
        String logs = ShadowLog.getLogsForTag(AccessoryProvider.TAG).toString();
        assertTrue(logs, logs.contains("Unable to parse incoming message as json"));
        assertTrue(logs, logs.contains("Received data on unsupported channel: 15"));

        // 201 is a vintage of another wine
        send("{\"msgId\":3,\"msgType\":\"REQ_CHANGE_VINTAGE\",\"payload\":{\"localWineId\":\"1\",\"vintageId\":\"201\"}}");
        assertEquals("[RSP_ERROR \"vintage 201 is not one of this wine's\"]", received().toString());
    }

    @Test
    public void analyzesAPhotoSentAsAFile() throws IOException {
        send("@file stubs/photos/blue-label.png");

        assertEquals("[PHOTO_UPLOADED \"2\", WINE_MATCHED \"2\"]", received().toString());
    }

    @Test
    public void relaysTheAnalysisStatusOfAPhotoThatIsNotMatched() throws IOException {
        send("{\"msgId\":1,\"msgType\":\"REQ_ANALYZE_WINE_PHOTO\",\"payload\":{\"base64Image\":\""
                + photo("grey-unknown.png") + "\"}}");

        assertEquals("[PHOTO_UPLOADED \"2\", MATCH_PENDING \"2\"]", received().toString());
    }

    @Test
    public void cancelsTheAnalysisWhenTheApiCannotBeReached() throws IOException {
        host.api.stop();
        send("{\"msgId\":1,\"msgType\":\"REQ_ANALYZE_WINE_PHOTO\",\"payload\":{\"base64Image\":\""
                + photo("red-label.png") + "\"}}");

        assertEquals("[ANALYSIS_CANCELLED null]", received().toString());
    }

    @Test
    public void failedOrQueuedStatusesReachTheWatchAsCancelOrPending() {
        String[][] statuses = {
                {"1", "result", "FAIL"}, {"1", "result", "File_Not_Found"}, {"1", "result", "not json"},
                {"2", "Result", "ConnectionException"}, {"2", "Result", ""}, {"3", "Result", "Exception"},
                {"3", "Result", "2"}, {"4", "Result", "9"}};
        for (String[] status : statuses) {
            host.provider.get().sendBroadcast(new Intent(WineAnalyzeBroadcastListeners.ACTION_ANALYSIS_STATUS)
                    .setPackage("soltator.web.app").putExtra("spotting", Integer.parseInt(status[0]))
                    .putExtra(status[1], status[2]).putExtra("local_wine_id", "7"));
        }
        host.settle();

        assertEquals("[ANALYSIS_CANCELLED null, ANALYSIS_CANCELLED null, ANALYSIS_CANCELLED null, "
                + "ANALYSIS_CANCELLED null, MATCH_PENDING \"7\", ANALYSIS_CANCELLED null, MATCH_PENDING \"7\"]",
                received().toString());
    }
}

/*
 * End-to-end tests of AccessoryProvider, run inside a WatchHost that @Before starts and tearDown
 * stops. Each test plays lines as if they came from the watch: plain JSON messages, "@channel N
 * ..." for another channel, or "@file path" for a photo. It then settles the app until a condition
 * holds, a count of watch messages or a change in the host's wine store. The assertions read the
 * watch's messages as "msgType payload" or as raw JSON, and check log lines under
 * AccessoryProvider.TAG for messages that get no reply.
 */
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
import java.util.function.BooleanSupplier;

import standin.WatchHost;

/** The provider hosted with the stand-ins, as the start runs it. */
@RunWith(RobolectricTestRunner.class)
public class AccessoryProviderTest {
    private WatchHost host;
    /**
     * Set by a test that stops the host itself, so tearDown does not stop it a second time.
     */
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
            // The payload is appended as JSON text, so strings keep their quotes and a message
            // without a payload shows up as "null".
            replies.add(json.get("msgType").getAsString() + " " + json.get("payload"));
        }
        return replies;
    }

    /** Sends a line from the watch and runs the app until done holds. */
    private void send(String line, BooleanSupplier done) throws IOException {
        host.play(line);
        host.settle(done);
    }

    /** Holds once the watch has got that many messages in all. */
    private BooleanSupplier replies(int count) {
        // Counts every message since the host started, not just new ones, so callers pass the
        // running total.
        return () -> host.watch.messages().size() >= count;
    }

    private static String photo(String name) throws IOException {
        // Reads the photo relative to the working directory and encodes it without line breaks,
        // the same form the watch gets in RSP_IMAGE payloads.
        return Base64.encodeToString(Files.readAllBytes(Paths.get("stubs/photos", name)), Base64.NO_WRAP);
    }

    @Test
    public void connectsToTheWatchAndReleasesTheAdapterWhenStopped() {
        AccessoryProvider provider = host.provider.get();
        // The provider's socket points back to its provider, and the watch records the app's
        // package name for the connection.
        assertEquals(provider, provider.socket.accessoryProvider);
        assertEquals("soltator.web.app", host.watch.phone());

        host.stop();
        stopped = true;
        Application app = RuntimeEnvironment.getApplication();
        // After stop, the service connection has been unbound and no broadcast receiver is left
        // registered.
        assertFalse(shadowOf(app).getUnboundServiceConnections().isEmpty());
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void aFrameworkThatDiesReachesTheProvider() {
        host.watch.framework.die();
        // Dying makes the framework start a service with ACTION_FRAMEWORK_DIED aimed at
        // AccessoryProvider; the test hands that exact intent to the provider.
        Intent died = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(started -> SAAgent.ACTION_FRAMEWORK_DIED.equals(started.getAction())).findFirst().get();
        assertEquals(AccessoryProvider.class.getName(), died.getComponent().getClassName());
        host.provider.withIntent(died).startCommand(0, 1);
        String logs = ShadowLog.getLogsForTag(AccessoryProvider.TAG).toString();
        assertTrue(logs, logs.contains("Accessory error 2049"));
    }

    @Test
    public void answersRequestsFromTheApi() throws IOException {
        // A rating sends nothing back to the watch, so the wait is on the host's wine store
        // instead of on a message count.
        send("{\"msgId\":1,\"msgType\":\"REQ_RATE_WINE\",\"payload\":{\"wineId\":\"w1\",\"rating\":5}}",
                () -> host.wines.userWines().toString().contains("\"own_rate\":5.0"));
        send("{\"msgId\":2,\"msgType\":\"REQ_MY_WINES\"}", replies(1));

        List<String> received = received();
        assertEquals(1, received.size());
        // The reply lists the user's wines as an array; the rated wine carries its new rating and
        // local id "1".
        assertTrue(received.get(0), received.get(0).startsWith("RSP_MY_WINES [{\"wine_id\":\"w1\""));
        assertTrue(received.get(0), received.get(0).contains("\"own_rate\":5.0"));
        assertTrue(received.get(0), received.get(0).contains("\"local_wine_id\":\"1\""));
    }

    @Test
    public void badMessagesAndApiErrorsAnswerNothingButAnError() throws IOException {
        // Truncated JSON and data on an unsupported channel send nothing, so the expected count
        // stays at zero and only the log shows them.
        send("{\"msgId\":1,\"msgType\":", replies(0));
        send("@channel 15 {\"msgId\":2,\"msgType\":\"REQ_MY_WINES\"}", replies(0));
        assertEquals(new ArrayList<String>(), received());
        String logs = ShadowLog.getLogsForTag(AccessoryProvider.TAG).toString();
        assertTrue(logs, logs.contains("Unable to parse incoming message as json"));
        assertTrue(logs, logs.contains("Received data on unsupported channel: 15"));

        // 201 is a vintage of another wine
        send("{\"msgId\":3,\"msgType\":\"REQ_CHANGE_VINTAGE\",\"payload\":{\"localWineId\":\"1\",\"vintageId\":\"201\"}}", replies(1));
        // The vintage request is answered with RSP_ERROR whose payload is the error text.
        assertEquals("[RSP_ERROR \"vintage 201 is not one of this wine's\"]", received().toString());

        // An unknown type is logged; the message after it in the same data is still answered
        send("{\"msgId\":4,\"msgType\":\"REQ_UNKNOWN\"}{\"msgId\":5,\"msgType\":\"REQ_MY_WINES\"}", replies(2));
        assertTrue(received().toString(), received().get(1).startsWith("RSP_MY_WINES"));
        logs = ShadowLog.getLogsForTag(AccessoryProvider.TAG).toString();
        assertTrue(logs, logs.contains("Unknown message type: {\"msgId\":4"));
    }

    @Test
    public void analyzesAPhotoSentAsAFile() throws IOException {
        // A photo sent as a file gives two messages, the upload and the match, both for local wine
        // "2".
        send("@file stubs/photos/blue-label.png", replies(2));

        assertEquals("[PHOTO_UPLOADED \"2\", WINE_MATCHED \"2\"]", received().toString());
    }

    @Test
    public void answersTheOtherRequestTypesAndChangesWhatTheApiHolds() throws IOException {
        send("@file stubs/photos/blue-label.png", replies(2)); // the user's wine 2
        // REQ_MORE_TASTING_NOTES and REQ_DELETE_WINE name the wine by their msgId
        send("{\"msgId\":1,\"msgType\":\"REQ_MORE_TASTING_NOTES\"}", replies(3));
        String images = host.api.baseUrl() + "/images/";
        // The image URLs point at the host's API server; red-label.png exists there, none.png does
        // not.
        send("{\"msgId\":7,\"msgType\":\"REQ_GET_IMAGE\",\"payload\":{\"imageUrl\":\"" + images + "red-label.png\"}}",
                replies(4));
        send("{\"msgId\":8,\"msgType\":\"REQ_GET_IMAGE\",\"payload\":{\"imageUrl\":\"" + images + "none.png\"}}",
                replies(5));
        send("{\"msgId\":9,\"msgType\":\"REQ_GET_WINE_DETAILS\",\"payload\":{\"localWineId\":\"2\"}}", replies(6));
        send("{\"msgId\":10,\"msgType\":\"REQ_CHANGE_VINTAGE\",\"payload\":{\"localWineId\":\"2\",\"vintageId\":\"301\"}}",
                replies(7));

        List<String> received = received();
        assertTrue(received.get(2), received.get(2).startsWith("RSP_TASTING_NOTES {\"low_friend_activity\":0,"
                + "\"stream\":[{\"user_id\":0,\"friend_id\":0,\"alias\":\"Anna\""));
        List<String> messages = host.watch.messages();
        // The image comes back under the request's msgId, with the file's Base64 as payload.
        assertEquals("{\"msgId\":7,\"msgType\":\"RSP_IMAGE\",\"payload\":\"" + photo("red-label.png") + "\"}",
                messages.get(3));
        // A missing image gives RSP_ERROR with "Image not available", still under the request's
        // msgId.
        assertEquals("{\"msgId\":8,\"msgType\":\"RSP_ERROR\",\"payload\":\"Image not available\"}", messages.get(4));
        assertTrue(received.get(5), received.get(5).startsWith("RSP_WINE_DETAILS {\"wine_id\":\"w3\""));
        assertTrue(received.get(6), received.get(6).startsWith("RSP_VINTAGE_CHANGED {\"wine_id\":\"w3\""));
        assertTrue(received.get(6), received.get(6).contains("\"vintage_id\":\"301\""));

        // Marking photo "2" as junk removes that wine and leaves only local wine "1".
        send("{\"msgId\":11,\"msgType\":\"REQ_MARK_PHOTO_AS_JUNK\",\"payload\":\"2\"}",
                () -> host.wines.userWines().size() == 1);
        assertEquals("1", host.wines.userWines().get(0).getAsJsonObject().get("local_wine_id").getAsString());
        send("{\"msgId\":1,\"msgType\":\"REQ_DELETE_WINE\"}", () -> host.wines.userWines().size() == 0);
        assertEquals(0, host.wines.userWines().size());
        // Neither the junk mark nor the delete sends anything, so the total stays at seven.
        assertEquals(7, host.watch.messages().size());
    }

    @Test
    public void relaysTheAnalysisStatusOfAPhotoThatIsNotMatched() throws IOException {
        // A photo that finds no match gives MATCH_PENDING for its local id after the upload.
        send("{\"msgId\":1,\"msgType\":\"REQ_ANALYZE_WINE_PHOTO\",\"payload\":{\"base64Image\":\""
                + photo("grey-unknown.png") + "\"}}", replies(2));

        assertEquals("[PHOTO_UPLOADED \"2\", MATCH_PENDING \"2\"]", received().toString());
    }

    @Test
    public void cancelsTheAnalysisWhenTheApiCannotBeReached() throws IOException {
        // With the API server stopped, the analysis is cancelled, and that message has no payload.
        host.api.stop();
        send("{\"msgId\":1,\"msgType\":\"REQ_ANALYZE_WINE_PHOTO\",\"payload\":{\"base64Image\":\""
                + photo("red-label.png") + "\"}}", replies(1));

        assertEquals("[ANALYSIS_CANCELLED null]", received().toString());
    }

    @Test
    public void failedOrQueuedStatusesReachTheWatchAsCancelOrPending() {
        // Each row is the spotting value, the extra's key ("result" or "Result") and the status
        // text; all six are broadcast for local wine "7".
        String[][] statuses = {
                {"1", "result", "File_Not_Found"}, {"1", "result", "not json"},
                {"2", "Result", "ConnectionException"}, {"2", "Result", ""}, {"3", "Result", "Exception"},
                {"4", "Result", "9"}};
        for (String[] status : statuses) {
            host.provider.get().sendBroadcast(new Intent(WineAnalyzeBroadcastListeners.ACTION_ANALYSIS_STATUS)
                    .setPackage("soltator.web.app").putExtra("spotting", Integer.parseInt(status[0]))
                    .putExtra(status[1], status[2]).putExtra("local_wine_id", "7"));
        }
        // Six broadcasts go out, and the wait is for five messages in all.
        host.settle(replies(5));

        assertEquals("[ANALYSIS_CANCELLED null, ANALYSIS_CANCELLED null, ANALYSIS_CANCELLED null, "
                + "MATCH_PENDING \"7\", ANALYSIS_CANCELLED null]",
                received().toString());
    }
}

// The start: hosts the app in Robolectric with the stand-ins (the API on 127.0.0.1 with its wine
// endpoints, the accessory framework, file transfer and the watch), starts AccessoryProvider, lets
// the watch send the requests of a file and prints every message the app sends the watch:
//   mvn -B -q test -Dtest=WatchHost -Dwatch.requests=FILE -Dsurefire.failIfNoSpecifiedTests=false
// A line of FILE is a JSON message sent on channel 14, "@file PATH" sends a photo by file transfer,
// "@channel N MESSAGE" sends MESSAGE on channel N (14 or 15); ${api} stands for the API's base URL, and blank
// lines and lines starting with # are skipped. Tests use start() as well.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.soltator.accessory.service.AccessoryProvider;

import dk.dranonix.super_volley.MainApplication;
import dk.dranonix.super_volley.config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WatchHost {
    private static final long QUIET_MS = 300;
    private static final long TIMEOUT_MS = 10000;

    public ApiServer api;
    public WineApi wines;
    public Watch watch;
    public ServiceController<AccessoryProvider> provider;
    private int shownMessages;
    private int shownLogs;

    /** The API with a signed-in user, the watch, and the provider connected to the watch. */
    public static WatchHost start() throws IOException {
        WatchHost host = new WatchHost();
        host.api = ApiServer.start();
        host.wines = WineApi.install(host.api);
        AppSettings.baseUrl = host.api.baseUrl();
        String[] tokens = host.api.issueTokens();
        MainApplication.setOauthToken(tokens[0]);
        MainApplication.setRefreshToken(tokens[1]);
        host.watch = AccessoryHost.install(RuntimeEnvironment.getApplication());
        host.provider = Robolectric.buildService(AccessoryProvider.class).create();
        host.settle(() -> host.watch.phone() != null);
        return host;
    }

    /** Stops the provider, then the API. */
    public void stop() {
        provider.destroy();
        settle();
        api.stop();
    }

    /** Sends one line of a request file from the watch; false when it was not delivered. */
    public boolean play(String line) throws IOException {
        if (line.startsWith("@file ")) {
            return watch.sendFile(Files.readAllBytes(Paths.get(line.substring(6).trim()))) != -1;
        }
        if (line.startsWith("@channel ")) {
            String[] channelAndMessage = line.substring(9).trim().split(" ", 2);
            return watch.send(Integer.parseInt(channelAndMessage[0]), channelAndMessage[1]);
        }
        return watch.send(line);
    }

    /** Runs the main looper until nothing has happened for a while and done holds. */
    public void settle(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        long quietSince = System.currentTimeMillis();
        int messages = watch.messages().size();
        while (System.currentTimeMillis() < deadline
                && (System.currentTimeMillis() - quietSince < QUIET_MS || !done.getAsBoolean())) {
            if (!shadowOf(Looper.getMainLooper()).isIdle() || watch.messages().size() != messages) {
                shadowOf(Looper.getMainLooper()).idle();
                messages = watch.messages().size();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void settle() {
        settle(() -> true);
    }

    /** Prints the messages the watch got and the errors logged since the last call. */
    private void show() {
        List<String> messages = watch.messages();
        for (; shownMessages < messages.size(); shownMessages++) {
            System.out.println("  phone -> watch: " + messages.get(shownMessages));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; shownLogs < logs.size(); shownLogs++) {
            ShadowLog.LogItem log = logs.get(shownLogs);
            if (log.type >= Log.ERROR) {
                System.out.println("  log " + log.tag + ": " + log.msg);
            }
        }
    }

    @Test
    public void run() throws IOException {
        String requests = System.getProperty("watch.requests");
        if (requests == null) {
            throw new IllegalArgumentException("Give the request file: -Dwatch.requests=FILE");
        }
        WatchHost host = start();
        System.out.println("API stand-in at " + host.api.baseUrl() + ", watch connected: " + host.watch.phone());
        host.show();
        for (String line : Files.readAllLines(Paths.get(requests))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            line = line.replace("${api}", host.api.baseUrl());
            System.out.println("watch -> phone: " + line);
            if (!host.play(line)) {
                System.out.println("  (not delivered)");
            }
            host.settle();
            host.show();
        }
        host.stop();
        host.show();
        System.out.println("provider stopped; framework service unbound: "
                + !shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());
    }
}

package standin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.samsung.accessory.api.SAServiceDescription;
import com.samsung.android.sdk.accessory.AgentRegistry;
import com.samsung.android.sdk.accessory.SAAgent;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the host's side of the watch accessory: makes the framework and file-transfer
 * stand-ins bindable by the actions the app binds, the way the host would, and attaches a watch
 * whose agents serve the app's agent services.
 */
public final class AccessoryHost {
    // One per process, as the host's service is: the app keeps its binding for the process's life
    private static final FileTransferService FILES = new FileTransferService();
    private static final String PACKAGE = "standin.host";

    private AccessoryHost() {}

    /** Installs a new framework with a connected watch, and returns the watch. */
    public static Watch install(Application app) {
        List<SAServiceDescription> agents = new ArrayList<SAServiceDescription>();
        for (String agent : AgentRegistry.getInstance(app).getServiceClassNames()) {
            agents.add(new SAServiceDescription(SAAgent.TRANSPORT_BT, agent, SAAgent.ROLE_CONSUMER, "watch",
                    "watch:" + agent, "standin.watch", "1.0"));
        }
        return install(app, agents);
    }

    /** Installs a new framework with a connected watch that has the given agents. */
    public static Watch install(Application app, List<SAServiceDescription> agents) {
        AccessoryFramework framework = new AccessoryFramework();
        serve(app, "com.samsung.accessory.api.c_2", AccessoryFramework.class, framework);
        serve(app, "com.samsung.accessory.ISAFTManager", FileTransferService.class, FILES);
        Watch watch = new Watch(framework, FILES, 1, "Watch", agents);
        framework.attach(watch);
        return watch;
    }

    /** Declares the service for the action in the host's package, and answers its bind with binder. */
    public static void serve(Application app, String action, Class<?> service, IBinder binder) {
        ComponentName component = new ComponentName(PACKAGE, service.getName());
        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        packages.addServiceIfNotPresent(component);
        packages.addIntentFilterForService(component, new IntentFilter(action));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(PACKAGE), component, binder);
    }
}

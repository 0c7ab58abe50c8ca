package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the accessory SDK's registry of the app's agents: the services that the package
 * declares (its manifest, through the PackageManager) whose class is an SAAgent.
 */
public final class AgentRegistry {
    private final Context context;

    private AgentRegistry(Context context) {
        this.context = context;
    }

    public static AgentRegistry getInstance(Context context) {
        return new AgentRegistry(context);
    }

    public List<String> getServiceClassNames() {
        List<String> names = new ArrayList<String>();
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                try {
                    if (SAAgent.class.isAssignableFrom(Class.forName(service.name, false, context.getClassLoader()))) {
                        names.add(service.name);
                    }
                } catch (ClassNotFoundException e) {
                    // declared but not in this build: not an agent that can be started
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }
}

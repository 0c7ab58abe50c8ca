package com.samsung.android.sdk.accessory;

import com.samsung.accessory.api.AdapterAccessor;
import com.samsung.accessory.api.SAAdapter;

/**
 * Stands in for the accessory SDK's bridge to SAAdapter's package members: SAAdapter's static
 * block puts its accessor here.
 */
public final class AdapterBridge {
    public static AdapterAccessor accessor;

    private AdapterBridge() {}

    static AdapterAccessor get() {
        load(SAAdapter.class);
        return accessor;
    }

    /** Runs a class's static block, which sets its bridge's accessor. */
    static void load(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Supplies a random UUID that stays the same for the installation: the first call stores it in a
 * private preferences file, and later calls read it back.
 */
package com.braletro.stbkread.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备唯一标识，首次生成后保存在 preferences 中
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private final SharedPreferences prefs;

    private DeviceUuidFactory(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public static DeviceUuidFactory getInstance(Context context) {
        // A new instance per call; all of them read the same preferences file, so they return the
        // same id.
        return new DeviceUuidFactory(context);
    }

    public UUID getDeviceUuid() {
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
        }
        return UUID.fromString(id);
    }
}

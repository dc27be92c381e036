/*
 * Holds the coarse and fine location permission names as one shared public array, filled by the
 * static initializer when the class is first loaded.
 */
package com.quariria.key.compat.stone.permission;

import android.Manifest;

/**
 * 权限常量
 *
 */
public final class PermissionConstants {

    /**
     * Public and final, but the array is mutable, so any caller that writes into it changes it for
     * every reader.
     */
    public static final String[] locationPermissions;

    static {
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        locationPermissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
    }


}

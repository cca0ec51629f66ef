/*
 * Java constants for the package's custom push-message permission name.
 */
package com.braleren.zgz;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.braleren.zgz.permission.JPUSH_MESSAGE";
    }
}

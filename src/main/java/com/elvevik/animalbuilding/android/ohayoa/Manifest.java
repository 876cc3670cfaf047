/*
 * Groups custom permission name strings, each prefixed with the app's package name, as constants
 * that code can reference instead of repeating the literals.
 */
package com.elvevik.animalbuilding.android.ohayoa;

public final class Manifest {
    /**
     * MESSAGE alone sits under a push.permission segment; every other constant uses the permission
     * segment directly after the package name.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elvevik.animalbuilding.android.ohayoa.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.elvevik.animalbuilding.android.ohayoa.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.elvevik.animalbuilding.android.ohayoa.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.elvevik.animalbuilding.android.ohayoa.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.elvevik.animalbuilding.android.ohayoa.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.elvevik.animalbuilding.android.ohayoa.permission.PUSH_WRITE_PROVIDER";
    }
}

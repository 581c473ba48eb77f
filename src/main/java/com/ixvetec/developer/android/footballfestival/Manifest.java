/*
 * Defines the package's C2D_MESSAGE permission name as a string constant for code to reference.
 */
package com.ixvetec.developer.android.footballfestival;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.ixvetec.developer.android.footballfestival.permission.C2D_MESSAGE";
    }
}

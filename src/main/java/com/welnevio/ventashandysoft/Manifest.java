/*
 * Holds permission names as string constants: one under this app's package and two platform
 * permissions.
 */
package com.welnevio.ventashandysoft;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.welnevio.ventashandysoft.permission.C2D_MESSAGE";
        public static final String DELETE_PACKAGES = "android.permission.DELETE_PACKAGES";
        public static final String INSTALL_PACKAGES = "android.permission.INSTALL_PACKAGES";
    }
}

package com.obmebex.android.Utils;

/** App-wide switches. */
public class RaynaController {

    /** When true, screens install DefaultExceptionHandler, which restarts the app after a crash. */
    public static boolean isHandleException = false;
}

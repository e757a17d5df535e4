package com.ur.swing;

/**
 * Stand-in for the host GUI's switch for its display messages; the play tooltip shows only while it
 * is on.
 */
public final class DisplayMessageFactory {

    private static volatile boolean enabled;

    private DisplayMessageFactory() {
    }

    public static boolean testingGetEnablement() {
        return enabled;
    }

    public static void testingSetEnablement(boolean enablement) {
        enabled = enablement;
    }
}

package com.ur.util;

import java.util.concurrent.TimeUnit;

/**
 * Polls a condition until it holds or the time is up.
 */
public final class Waiting {

    private static final long POLL_MILLIS = 50;

    public interface ItHappens {
        boolean itHappened();
    }

    private Waiting() {
    }

    /**
     * Returns whether the condition held within the given time; it is asked at least once.
     */
    public static boolean until(ItHappens condition, long time, TimeUnit unit) {
        long deadline = System.nanoTime() + unit.toNanos(time);
        while (!condition.itHappened()) {
            if (System.nanoTime() - deadline >= 0) {
                return false;
            }
            pause(POLL_MILLIS, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    public static void pause(long time, TimeUnit unit) {
        try {
            unit.sleep(time);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

package com.ur.polyscope.driver.api;

/**
 * Thrown when a driver is asked to work a component that is not enabled.
 */
public class NotEnabled extends RuntimeException {

    public NotEnabled(String message) {
        super(message);
    }
}

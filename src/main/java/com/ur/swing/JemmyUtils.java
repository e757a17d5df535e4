/*
 * Wraps ComponentDriver's name-and-showing chooser in Jemmy operators scoped to a container.
 */
package com.ur.swing;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JComponentOperator;

/**
 * Finds named, showing components inside a container.
 */
public final class JemmyUtils {

    private JemmyUtils() {
    }

    /**
     * The operator is made at once, so the call waits inside the container for a matching button
     * and throws Jemmy's timeout if none shows.
     */
    public static JButtonOperator getButtonByName(ContainerOperator container, String name) {
        return new JButtonOperator(container, ComponentDriver.aComponent(name, ComponentDriver.showing()));
    }

    public static JComponentOperator getComponentByName(ContainerOperator container, String name) {
        return new JComponentOperator(container, ComponentDriver.aComponent(name, ComponentDriver.showing()));
    }
}

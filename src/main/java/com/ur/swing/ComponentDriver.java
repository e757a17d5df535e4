/*
 * Builds Jemmy component choosers that match a component by its exact name and then by a further
 * condition. showing() is the condition used throughout, and the descriptions combine into
 * readable text such as "component named 'X' that is showing".
 */
package com.ur.swing;

import java.awt.Component;

import org.netbeans.jemmy.ComponentChooser;

/**
 * Component choosers for finding the GUI's components by their names.
 */
public final class ComponentDriver {

    /**
     * There is no instance state; only the static factories are used.
     */
    private ComponentDriver() {
    }

    /**
     * A component with that name for which the condition holds.
     */
    public static ComponentChooser aComponent(final String name, final ComponentChooser condition) {
        return new ComponentChooser() {
            @Override
            public boolean checkComponent(Component component) {
                // Calling equals on the given name means a component whose name is null never
                // matches. The && skips the condition unless the name already matched.
                return name.equals(component.getName()) && condition.checkComponent(component);
            }

            @Override
            public String getDescription() {
                return "component named '" + name + "' that is " + condition.getDescription();
            }
        };
    }

    public static ComponentChooser showing() {
        return new ComponentChooser() {
            @Override
            public boolean checkComponent(Component component) {
                // isShowing holds only while the component and all its ancestors are visible
                // inside a displayed window.
                return component.isShowing();
            }

            @Override
            public String getDescription() {
                return "showing";
            }
        };
    }
}

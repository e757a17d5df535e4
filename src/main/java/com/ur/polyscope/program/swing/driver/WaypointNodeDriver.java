/*
 * Drives the buttons that add Until and Waypoint nodes, opening the basic nodes section when the
 * waypoint button is hidden.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;

import javax.inject.Inject;

public class WaypointNodeDriver extends ProgramDriverBase {

    public static final String ADD_UNTIL = "addUntil.AddUntilCardContribution";
    public static final String ADD_WAYPOINT = "addWaypointNode.AddWaypointNodeAction";

    @Inject
    public WaypointNodeDriver(MainScreen mainScreen) {
        // Passes the Until add button name to the base class as its main component.
        super(mainScreen, ADD_UNTIL);
    }

    public void pushAddUntil() {
        push(buttonNamed(ADD_UNTIL));
    }

    public void pushAddWayPoint() {
        if (!isShowing(ADD_WAYPOINT)) {
            // open the basic nodes section if the waypoint button is not showing
            push(buttonNamed(ProgramDriver.BASIC_NODES_SECTION));
        }
        // Pushed whether or not the section had to be opened first.
        push(buttonNamed(ADD_WAYPOINT));
    }
}

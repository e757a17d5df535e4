/*
 * Drives the Wait node editor in UI tests: it adds a Wait node and sets a wait time in whole
 * seconds.
 */
package com.ur.polyscope.program.swing.driver;

import com.google.inject.Inject;
import com.ur.polyscope.driver.api.MainScreen;

public class WaitNodeDriver extends ProgramDriverBase {


    private static final String ADD_WAIT_NODE = "addWaitNode.AddWaitNodeAction";
    private static final String WAIT_TIME_SECONDS = "inputWaitTimeInSeconds.gui.commandpanels.WaitCard";

    private static final String WAIT_TIME_SELECTION = "waitTime.gui.commandpanels.WaitCard";

    /**
     * Uses Guice's Inject annotation, where the other drivers use javax.inject; ADD_WAIT_NODE
     * becomes the base component name.
     */
    @Inject
    protected WaitNodeDriver(MainScreen mainScreen) {
        super(mainScreen, ADD_WAIT_NODE);
    }

    public void newWaitNode() {
        push(buttonNamed(ADD_WAIT_NODE));
    }

    private void selectWaitNodeAction(String name) {
        push(radioButtonNamed(name));
    }

    /**
     * Selects the wait-time radio button before typing, then clears the seconds field and types
     * the value.
     */
    public void setWaitTime(int seconds) {
        selectWaitNodeAction(WAIT_TIME_SELECTION);
        clearAndType(seconds, WAIT_TIME_SECONDS);
    }


}

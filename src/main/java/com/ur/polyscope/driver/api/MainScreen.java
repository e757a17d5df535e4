package com.ur.polyscope.driver.api;

import javax.swing.JFrame;

import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.TestOut;
import org.netbeans.jemmy.operators.JFrameOperator;

/**
 * The operator on the application's main window, which every driver looks its components up in.
 */
public class MainScreen extends JFrameOperator {

    private static final long WAIT_MILLIS = 3000;

    static {
        // Set before the first operator is made, since each operator takes the current output
        // when it is made: a missing component fails in seconds rather than Jemmy's default
        // minute, and Jemmy's trace is silenced.
        for (String timeout : new String[] {"ComponentOperator.WaitComponentTimeout",
                "ComponentOperator.WaitComponentEnabledTimeout", "ComponentOperator.WaitStateTimeout",
                "WindowWaiter.WaitWindowTimeout", "DialogWaiter.WaitDialogTimeout",
                "FrameWaiter.WaitFrameTimeout"}) {
            JemmyProperties.setCurrentTimeout(timeout, WAIT_MILLIS);
        }
        JemmyProperties.setCurrentOutput(TestOut.getNullOutput());
    }

    public MainScreen(JFrame frame) {
        super(frame);
    }
}

package com.ur.polyscope.driver.api;

import javax.swing.JFrame;

import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.TestOut;
import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.operators.Operator;
import org.netbeans.jemmy.util.DefaultVisualizer;

/**
 * The operator on the application's main window, which every driver looks its components up in.
 */
public class MainScreen extends JFrameOperator {

    private static final long WAIT_MILLIS = 3000;

    static {
        // Set before the first operator is made, since each operator takes the current output
        // when it is made: a missing component fails in seconds rather than Jemmy's default
        // minute, and Jemmy's trace is silenced. A window that is not yet active is activated by
        // events, not by Jemmy's Linux default of a real mouse click near its top: with no window
        // manager that click lands on the window's own content, such as a dialog's first button.
        for (String timeout : new String[] {"ComponentOperator.WaitComponentTimeout",
                "ComponentOperator.WaitComponentEnabledTimeout", "ComponentOperator.WaitStateTimeout",
                "WindowWaiter.WaitWindowTimeout", "DialogWaiter.WaitDialogTimeout",
                "FrameWaiter.WaitFrameTimeout"}) {
            JemmyProperties.setCurrentTimeout(timeout, WAIT_MILLIS);
        }
        JemmyProperties.setCurrentOutput(TestOut.getNullOutput());
        Operator.setDefaultComponentVisualizer(new DefaultVisualizer());
    }

    public MainScreen(JFrame frame) {
        super(frame);
    }
}

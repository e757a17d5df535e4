/*
 * Pushes named buttons on the start screen and the program screen, and switches tabs by fixed
 * index in two tabbed panels. Every component is found by a name held in the constants.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.JTabbedPaneOperator;

public class G3ProgramDriver extends ProgramDriverBase {

    public static final String EMPTY_PROGRAM = "emptyProgram.NewProgramPanel";
    public static final String PLAY_BUTTON_NAME = "program_run";
    public static final String STOP_BUTTON_DASHBOARD = "stopButton.Dashboard";
    public static final String PROGRAM_ROBOT = "programRobot.WelcomePanel";
    public static final String STRUCTURE_TABBED_PANEL = "gui.polyscope.program.StructureTab.tabbedPanel";
    public static final String PROGRAM_TABBED_PANEL = "programPanelTabs.ProgramPanel";

    @Inject
    public G3ProgramDriver(MainScreen mainScreen) {
        super(mainScreen, "G3ProgramDriver");
    }

    // start screen:

    public void selectProgramRobot(){
        push(buttonNamed(PROGRAM_ROBOT));
    }

    /**
     * The start screen counts as shown for as long as the program-robot button is showing.
     */
    public boolean isOnStartScreen(){
        return isShowing(PROGRAM_ROBOT);
    }


    public void selectEmptyProgram(){
        push(buttonNamed(EMPTY_PROGRAM));
    }


    // program screen:

    public void stopProgram(){
        push(buttonNamed(STOP_BUTTON_DASHBOARD));
    }

    public void playProgram(){
        push(buttonNamed(PLAY_BUTTON_NAME));
    }

    /**
     * Tabs are chosen by position, not by title. In the program panel, index 2 is taken as the
     * structure tab and index 0 as the command tab. A change to tab order in the UI silently
     * selects a different tab.
     */
    public void selectStructureTab(){
        JTabbedPaneOperator tabs = tabbedPaneNamed(PROGRAM_TABBED_PANEL);
        tabs.setSelectedIndex(2);
    }

    public void selectCommandTab(){
        JTabbedPaneOperator tabs = tabbedPaneNamed(PROGRAM_TABBED_PANEL);
        tabs.setSelectedIndex(0);
    }

    /**
     * This looks up the structure panel's own tabbed pane, not the program panel's, so index 1
     * counts within that inner pane. The pane has to be showing for the lookup by name to find it.
     */
    public void selectAdvancedTab(){
        JTabbedPaneOperator tabs = tabbedPaneNamed(STRUCTURE_TABBED_PANEL);
        tabs.setSelectedIndex(1);
    }

}

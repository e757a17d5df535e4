/*
 * Selects the program screen from the header menu and forwards the deprecated play and stop calls
 * to PlayPauseStepStopDriver. The base driver is built with the program-screen button name.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;

import javax.inject.Inject;

public class ProgramDriver extends ProgramDriverBase {

    public static final String PROGRAM_SCREEN = "programScreen.HeaderMenu";
    public static final String BASIC_NODES_SECTION = "basicNodesSection.ProgramTab";

    public static final String PLAY_BUTTON_NAME = "program_run";
    public static final String STOP_BUTTON_DASHBOARD = "stopButton.Dashboard";

    private final PlayPauseStepStopDriver playPauseStepStopDriver;

    @Inject
    public ProgramDriver(MainScreen mainScreen, PlayPauseStepStopDriver playPauseStepStopDriverArg) {
        super(mainScreen, PROGRAM_SCREEN);
        playPauseStepStopDriver = playPauseStepStopDriverArg;
    }

    public void selectProgramTab(){
        push(buttonNamed(PROGRAM_SCREEN));
    }

    @Deprecated
    public void stopProgram(){playPauseStepStopDriver.stopProgram();}

    /**
     * Plays through the play-from-beginning tooltip option and waits for the playing state.
     */
    @Deprecated
    public void playProgram(){
        playPauseStepStopDriver.playProgramFromStart();
    }


}

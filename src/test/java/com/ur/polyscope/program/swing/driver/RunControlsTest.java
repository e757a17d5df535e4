/*
 * Checks the run controls. Each test opens an empty program and adds nodes. It plays, pauses,
 * steps or stops through the drivers and reads the result from the driver's own state checks and
 * from the selected tree row.
 */
package com.ur.polyscope.program.swing.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.swing.DisplayMessageFactory;

import org.junit.Test;

public class RunControlsTest extends StandInGuiTest {

    @Test
    public void playsPausesStepsAndStops() {
        openEmptyProgram();
        driver(MoveNodeDriver.class).newMoveNode();
        driver(WaitNodeDriver.class).newWaitNode();
        PlayPauseStepStopDriver run = driver(PlayPauseStepStopDriver.class);

        // The last node added, Wait, is still selected, so playing from the selection keeps Wait
        // selected.
        run.playProgramFromSelection();
        assertTrue(run.programIsPlaying());
        assertEquals("Wait", selectedRow());
        // The test expects DisplayMessageFactory's testing flag to read false while the program
        // plays.
        assertFalse(DisplayMessageFactory.testingGetEnablement());
        run.pauseProgram();
        assertTrue(run.programIsPaused());
        run.stopProgram();
        assertTrue(run.programIsStopped());

        run.playProgramFromStart();
        // Playing from the start selects the first node, and a step while paused advances to Wait
        // and stays paused.
        assertEquals("MoveJ", selectedRow());
        run.pauseProgram();
        run.stepProgram();
        assertEquals("Wait", selectedRow());
        assertTrue(run.programIsPaused());
        run.stopProgram();
        // isPlaying returns a condition that Waiting.until could poll; here it is asked only once.
        assertFalse(run.isPlaying().itHappened());
    }

    @Test
    public void playAndStopThroughTheOtherDrivers() {
        openEmptyProgram();
        driver(MoveNodeDriver.class).newMoveNode();
        PlayPauseStepStopDriver run = driver(PlayPauseStepStopDriver.class);
        ProgramDriver program = driver(ProgramDriver.class);
        // ProgramDriver and G3ProgramDriver start and stop the program too, and
        // PlayPauseStepStopDriver sees the result.
        program.playProgram();
        assertTrue(run.programIsPlaying());
        program.stopProgram();
        assertTrue(run.programIsStopped());
        G3ProgramDriver g3 = driver(G3ProgramDriver.class);
        g3.playProgram();
        assertTrue(run.programIsPlaying());
        g3.stopProgram();
        assertTrue(run.programIsStopped());
    }

    @Test
    public void playToolTipShowsAndCloses() {
        openEmptyProgram();
        PlayPauseStepStopDriver run = driver(PlayPauseStepStopDriver.class);
        // Showing the tool tip reveals the play-from-beginning button without starting the
        // program; closing it hides the button again.
        run.showPlayToolTip();
        assertTrue(showing(PlayPauseStepStopDriver.PLAY_FROM_BEGINNING_NAME));
        assertTrue(run.programIsStopped());
        run.closePlayToolTip();
        assertFalse(showing(PlayPauseStepStopDriver.PLAY_FROM_BEGINNING_NAME));
        assertFalse(DisplayMessageFactory.testingGetEnablement());
    }
}

/*
 * Presses the dashboard play, step and stop buttons, then polls the injected ProgramStateHolder
 * until the program reaches the matching state. Pressing play can show a tooltip. Before the push,
 * a ShowingToolTipListener is registered with EventNotificationService: either ClickToolTipButton,
 * which clicks a named option in the tooltip, or JustShowToolTip, which leaves it open. On either
 * callback, pressPlayDone restores the saved DisplayMessageFactory enablement and unregisters the
 * listener. toolTipIsShowing is shared by the listeners, isShowingToolTip and closePlayToolTip.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.control.ShowingToolTipListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.swing.DisplayMessageFactory;
import com.ur.util.Waiting;
import com.ur.util.event.EventNotificationService;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PlayPauseStepStopDriver extends ProgramDriverBase {

    public static final String PLAY_BUTTON_NAME = "program_run";
    public static final String STOP_BUTTON_NAME = "stopButton.Dashboard";
    public static final String STEP_BUTTON_NAME = "program_step.DashBoard";
    public static final String PLAY_FROM_BEGINNING_NAME = "Play_from_beginning";
    public static final String PLAY_FROM_SELECTION_NAME = "Play_from_selection";
    /**
     * Seconds that each state wait polls before it gives up.
     */
    private static final int DEFAULT_TIMEOUT = 5;

    private final ProgramStateHolder programStateHolder;
    /**
     * Holds the DisplayMessageFactory enablement read before play is pushed. pressPlayDone puts it
     * back, and a second press made before that callback overwrites the saved value.
     */
    private boolean oldEnabled;
    private boolean toolTipIsShowing;

    @Inject
    PlayPauseStepStopDriver(MainScreen forMainScreen, ProgramStateHolder programStateHolderArg) {
        super(forMainScreen, PLAY_BUTTON_NAME);
        programStateHolder = programStateHolderArg;
    }

    /**
     * Enablement is forced on for the push and restored later in pressPlayDone, not here, because
     * the tooltip callback arrives after the push. The result of the playing-state wait is not
     * passed on to callers.
     */
    private void pressPlay(){
        toolTipIsShowing = false;
        oldEnabled = DisplayMessageFactory.testingGetEnablement();
        DisplayMessageFactory.testingSetEnablement(true);
        push(buttonNamed(PLAY_BUTTON_NAME));
        programIsPlaying();
    }

    private void pressPlayDone(){
        DisplayMessageFactory.testingSetEnablement(oldEnabled);
        EventNotificationService.unregister(this, ShowingToolTipListener.class);
    }

    /**
     * Registers JustShowToolTip so no option is clicked and the tooltip stays open, then waits up
     * to one second for toolTipShown to set the flag.
     */
    public void showPlayToolTip(){
        EventNotificationService.register(this, ShowingToolTipListener.class, new JustShowToolTip());
        oldEnabled = DisplayMessageFactory.testingGetEnablement();
        DisplayMessageFactory.testingSetEnablement(true);
        push(buttonNamed(PLAY_BUTTON_NAME));
        Waiting.until(isShowingToolTip(), 1, TimeUnit.SECONDS);
    }

    public void closePlayToolTip(){
        // Clicks once at (1, 1) on the main screen to dismiss the tooltip, and only when a
        // listener recorded it as shown.
        if(toolTipIsShowing){
            mainScreen.clickMouse(1, 1, 1);
            toolTipIsShowing = false;
        }
    }

    public void playProgramFromStart(){
        EventNotificationService.register(this, ShowingToolTipListener.class, new ClickToolTipButton(PLAY_FROM_BEGINNING_NAME));
        pressPlay();
    }

    public void playProgramFromSelection(){
        EventNotificationService.register(this, ShowingToolTipListener.class, new ClickToolTipButton(PLAY_FROM_SELECTION_NAME));
        pressPlay();
    }


    public void stepProgram(){
        push(buttonNamed(STEP_BUTTON_NAME));
    }

    /**
     * Play toggles to pause only while the state is PLAYING. In any other state the same button
     * would start the program, so the method throws with the current state in the message instead.
     */
    public void pauseProgram() {
        if(programStateHolder.getProgramState() == ProgramState.PLAYING) {
            push(buttonNamed(PLAY_BUTTON_NAME));
            programIsPaused();
        } else {
            throw new RuntimeException("Program was not playing, state was: " + programStateHolder.getProgramState());
        }
    }

    public void stopProgram(){
        push(buttonNamed(STOP_BUTTON_NAME));
        programIsStopped();
    }

    /**
     * Each wait returns true once the state matches within DEFAULT_TIMEOUT seconds, and false
     * otherwise.
     */
    public boolean programIsPlaying() {
        return Waiting.until(isPlaying(), DEFAULT_TIMEOUT, TimeUnit.SECONDS);
    }

    public boolean programIsPaused() {
        return Waiting.until(isPaused(), DEFAULT_TIMEOUT, TimeUnit.SECONDS);
    }

    public boolean programIsStopped() {
        return Waiting.until(isStopped(), DEFAULT_TIMEOUT, TimeUnit.SECONDS);
    }

    public Waiting.ItHappens isPlaying() {
        return new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return programStateHolder.getProgramState() == ProgramState.PLAYING;
            }
        };
    }

    public Waiting.ItHappens isPaused() {
        return new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return programStateHolder.getProgramState() == ProgramState.PAUSED;
            }
        };
    }

    public Waiting.ItHappens isStopped() {
        return new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return programStateHolder.getProgramState() == ProgramState.STOPPED;
            }
        };
    }

    public Waiting.ItHappens isShowingToolTip() {
        return new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return toolTipIsShowing;
            }
        };
    }

    /**
     * A skipped tooltip only restores state, so toolTipIsShowing stays false and closePlayToolTip
     * does nothing afterwards.
     */
    private class JustShowToolTip implements ShowingToolTipListener {
        @Override
        public void toolTipShown() {
            toolTipIsShowing = true;
            pressPlayDone();
        }

        @Override
        public void toolTipSkipped() {
            pressPlayDone();
        }
    }

    /**
     * On show, clicks the named option, such as Play_from_beginning. Both callbacks call
     * pressPlayDone, so the listener is removed whether the tooltip appears or is skipped.
     */
    private class ClickToolTipButton implements ShowingToolTipListener {

        private final String buttonName;

        ClickToolTipButton(String button) {
            buttonName = button;
        }

        @Override
        public void toolTipShown() {
            componentNamed(buttonName).clickMouse();
            toolTipIsShowing = true;
            pressPlayDone();
        }

        @Override
        public void toolTipSkipped() {
            pressPlayDone();
        }
    }

}

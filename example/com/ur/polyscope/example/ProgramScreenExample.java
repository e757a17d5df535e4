/*
 * Runs the GUI's program screen from a main method, the way the tests do, and prints what each
 * step gives back. A Guice injector built from StandInModule supplies the main screen, the program
 * state holder and every driver. Control goes from the start screen to an empty program. It then
 * adds Move, Wait and Set nodes, copies and pastes the selected Wait node, and walks the run
 * controls, printing the tree rows or program state after each step. The order matters because
 * each driver finds only showing components: the program tree can be read only after
 * selectEmptyProgram, and within the three-second wait that MainScreen sets.
 */
package com.ur.polyscope.example;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.swing.driver.G3ProgramDriver;
import com.ur.polyscope.program.swing.driver.MoveNodeDriver;
import com.ur.polyscope.program.swing.driver.PlayPauseStepStopDriver;
import com.ur.polyscope.program.swing.driver.ProgramTreeDriver;
import com.ur.polyscope.program.swing.driver.ProgramTreeManipulationDriver;
import com.ur.polyscope.program.swing.driver.SetNodeDriver;
import com.ur.polyscope.program.swing.driver.WaitNodeDriver;
import com.ur.polyscope.standin.StandInModule;
import com.ur.swing.ComponentDriver;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.netbeans.jemmy.operators.JTreeOperator;

/**
 * Works the stand-in GUI's program screen through the drivers, as test code would, and prints what
 * each step gives back.
 */
public final class ProgramScreenExample {

    public static void main(String[] args) {
        // All objects below come from this one injector, so the drivers and the printed state
        // refer to the same GUI.
        Injector injector = Guice.createInjector(new StandInModule());
        MainScreen mainScreen = injector.getInstance(MainScreen.class);
        ProgramStateHolder state = injector.getInstance(ProgramStateHolder.class);

        G3ProgramDriver g3 = injector.getInstance(G3ProgramDriver.class);
        System.out.println("on start screen: " + g3.isOnStartScreen());
        g3.selectProgramRobot();
        g3.selectEmptyProgram();
        // The tests expect a new empty program to list only its root row, "Robot Program".
        System.out.println("empty program: " + rows(mainScreen));

        injector.getInstance(MoveNodeDriver.class).newMoveNode();
        injector.getInstance(WaitNodeDriver.class).newWaitNode();
        injector.getInstance(SetNodeDriver.class).newSetNode();
        System.out.println("nodes added: " + rows(mainScreen));

        // Selecting the Wait row first gives copy and paste a node to act on; the tests expect
        // paste to return false when nothing has been copied.
        injector.getInstance(ProgramTreeDriver.class).selectProgramNodeByText("Wait");
        ProgramTreeManipulationDriver edit = injector.getInstance(ProgramTreeManipulationDriver.class);
        System.out.println("copy: " + edit.copy() + ", paste: " + edit.paste() + " -> " + rows(mainScreen));

        PlayPauseStepStopDriver run = injector.getInstance(PlayPauseStepStopDriver.class);
        run.playProgramFromStart();
        // Each run-control call is followed by a read of the holder's state, so every printed line
        // shows the state that call produced.
        System.out.println("play from start: " + state.getProgramState());
        run.pauseProgram();
        System.out.println("pause: " + state.getProgramState());
        run.stepProgram();
        System.out.println("step: " + state.getProgramState());
        run.stopProgram();
        System.out.println("stop: " + state.getProgramState());

        ((JFrame) mainScreen.getSource()).dispose();
        // System.exit ends the JVM even if other threads are still running after the frame is
        // disposed.
        System.exit(0);
    }

    /**
     * Finds the showing program tree by name and returns the text of each visible row in top-down
     * order. Because the operator is made here, it waits up to the timeout set in MainScreen and
     * throws if no tree is showing.
     */
    private static List<String> rows(MainScreen mainScreen) {
        JTreeOperator tree = new JTreeOperator(mainScreen,
                ComponentDriver.aComponent(ProgramTreeDriver.PROGRAM_TREE, ComponentDriver.showing()));
        List<String> rows = new ArrayList<>();
        // getRowCount counts only rows that are visible, so children of a collapsed node are left
        // out of the list.
        for (int row = 0; row < tree.getRowCount(); row++) {
            rows.add(tree.getPathForRow(row).getLastPathComponent().toString());
        }
        return rows;
    }
}

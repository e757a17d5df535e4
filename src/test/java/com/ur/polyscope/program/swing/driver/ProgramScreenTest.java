/*
 * Checks the program screen's navigation and tree selection. The first test starts from the start
 * screen; the others open an empty program first through StandInGuiTest. Tree state is compared
 * through rows() and selectedRow(), and tabs are read through tabs(), which waits for a showing
 * tabbed panel by name. The last test checks that drivers throw when the component or row they
 * need is not there.
 */
package com.ur.polyscope.program.swing.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ur.swing.ComponentDriver;

import java.util.List;

import org.junit.Test;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;

public class ProgramScreenTest extends StandInGuiTest {

    @Test
    public void startScreenLeadsToAnEmptyProgram() {
        G3ProgramDriver g3 = driver(G3ProgramDriver.class);
        // The start screen shows until selectProgramRobot is called, and only then can an empty
        // program be chosen.
        assertTrue(g3.isOnStartScreen());
        g3.selectProgramRobot();
        assertFalse(g3.isOnStartScreen());
        g3.selectEmptyProgram();
        assertEquals(List.of("Robot Program"), rows());
        driver(ProgramDriver.class).selectProgramTab();
        // After selectProgramTab, the program tree must be showing and findable by its name.
        assertTrue(showing(ProgramTreeDriver.PROGRAM_TREE));
    }

    @Test
    public void selectsTheProgramTabs() {
        openEmptyProgram();
        G3ProgramDriver g3 = driver(G3ProgramDriver.class);
        g3.selectStructureTab();
        // The structure tab is index 2 of the program tabbed panel. The advanced tab is index 1 of
        // the nested structure tabbed panel, and the command tab brings the program panel back to
        // index 0.
        assertEquals(2, tabs(G3ProgramDriver.PROGRAM_TABBED_PANEL).getSelectedIndex());
        g3.selectAdvancedTab();
        assertEquals(1, tabs(G3ProgramDriver.STRUCTURE_TABBED_PANEL).getSelectedIndex());
        g3.selectCommandTab();
        assertEquals(0, tabs(G3ProgramDriver.PROGRAM_TABBED_PANEL).getSelectedIndex());
    }

    @Test
    public void createNewDiscardsUnsavedChanges() {
        openEmptyProgram();
        CreateProgramDriver create = driver(CreateProgramDriver.class);
        driver(MoveNodeDriver.class).newMoveNode();
        // Adding a node marks the program as changed, so this call passes through the
        // unsaved-changes dialog and discards the changes.
        create.createNewAndDiscard();
        assertEquals(List.of("Robot Program"), rows());
        // The dialog name is the same one that DialogName.PROGRAM_HAS_NOT_BEEN_SAVED uses. Looking
        // it up at once shows the dialog has already closed.
        assertTrue(JDialogOperator.findJDialog(ComponentDriver.aComponent("saveProgramChangesDialog", ComponentDriver.showing())) == null);
        // Unchanged: no dialog opens and none is waited for.
        create.createNewAndDiscard();
        // Called on an unchanged program, the call still leaves only the root row.
        assertEquals(List.of("Robot Program"), rows());
    }

    @Test
    public void selectsNodesByTextAndRow() {
        openEmptyProgram();
        driver(MoveNodeDriver.class).newMoveNode();
        driver(WaitNodeDriver.class).newWaitNode();
        driver(SetNodeDriver.class).newSetNode();
        // Rows follow the order in which the nodes were added, with the root at row 0.
        assertEquals(List.of("Robot Program", "MoveJ", "Wait", "Set"), rows());
        ProgramTreeDriver treeDriver = driver(ProgramTreeDriver.class);
        treeDriver.selectProgramNodeByText("Wait");
        assertEquals("Wait", selectedRow());
        // Row numbers count from 0 at the root, so row 1 is MoveJ.
        treeDriver.selectProgramNodeByRow(1);
        assertEquals("MoveJ", selectedRow());
        ProgramTreeManipulationDriver edit = driver(ProgramTreeManipulationDriver.class);
        edit.selectNode(3);
        assertEquals("Set", selectedRow());
        // Besides returning the node at row 2, getProgramNodeAt also moves the selection there:
        // the selection was Set just before and reads Wait afterwards.
        assertEquals("Wait", edit.getProgramNodeAt(2).toString());
        assertEquals("Wait", selectedRow());
    }

    @Test
    public void failsOnWhatIsNotThere() {
        openEmptyProgram();
        // The test expects an IllegalStateException when the dropdown is opened with
        // ADD_WAYPOINT's name.
        assertThrows(IllegalStateException.class, () -> driver(CreateProgramDriver.class).openMenuDropdown(WaypointNodeDriver.ADD_WAYPOINT));
        // Pausing a stopped program must fail. RuntimeException is broad enough to cover both
        // NotEnabled and Jemmy's timeout.
        assertThrows(RuntimeException.class, () -> driver(PlayPauseStepStopDriver.class).pauseProgram());
        // No row reads "Until" in this program, so the lookup by text throws.
        assertThrows(IllegalStateException.class, () -> driver(ProgramTreeDriver.class).selectProgramNodeByText("Until"));
    }

    /**
     * Making the operator waits for a showing tabbed panel of that name, and throws if none
     * appears in time.
     */
    private JTabbedPaneOperator tabs(String name) {
        return new JTabbedPaneOperator(mainScreen, ComponentDriver.aComponent(name, ComponentDriver.showing()));
    }
}

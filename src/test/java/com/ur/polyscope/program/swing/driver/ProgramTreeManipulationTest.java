/*
 * Checks the tree editing buttons through ProgramTreeManipulationDriver. Each call returns whether
 * it acted, so the tests assert the boolean and then the resulting rows.
 */
package com.ur.polyscope.program.swing.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class ProgramTreeManipulationTest extends StandInGuiTest {

    @Test
    public void editButtonsChangeTheTree() {
        openEmptyProgram();
        driver(MoveNodeDriver.class).newMoveNode();
        driver(WaitNodeDriver.class).newWaitNode();
        ProgramTreeManipulationDriver edit = driver(ProgramTreeManipulationDriver.class);

        // With nothing copied, paste returns false; with nothing undone, redo returns false.
        assertFalse(edit.paste());
        assertFalse(edit.redo());
        edit.selectNode(1);
        assertEquals("MoveJ", edit.getProgramNodeAt(1).getUserObject());
        assertTrue(edit.copy());
        assertTrue(edit.paste());
        // Paste puts the copy directly after the selected MoveJ, ahead of Wait.
        assertEquals(List.of("Robot Program", "MoveJ", "MoveJ", "Wait"), rows());
        edit.selectNode(3);
        assertTrue(edit.cut());
        assertEquals(List.of("Robot Program", "MoveJ", "MoveJ"), rows());
        edit.selectNode(1);
        assertTrue(edit.suppress());
        // Suppressing changes the row text to the node name followed by " (suppressed)".
        assertEquals("MoveJ (suppressed)", rows().get(1));
        edit.selectNode(2);
        assertTrue(edit.delete());
        assertEquals(List.of("Robot Program", "MoveJ (suppressed)"), rows());
        assertTrue(edit.undo());
        // Undo restores the deleted MoveJ at row 2, and the redo below removes it again.
        assertEquals(List.of("Robot Program", "MoveJ (suppressed)", "MoveJ"), rows());
        assertTrue(edit.redo());
        assertEquals(List.of("Robot Program", "MoveJ (suppressed)"), rows());
        edit.selectNode(0);
        // Row 0 is the root, so delete returns false and leaves the tree unchanged.
        assertFalse(edit.delete());
        assertEquals(List.of("Robot Program", "MoveJ (suppressed)"), rows());
    }

    /**
     * Deleting a node that has another node under it opens a message first. Cancel keeps both
     * rows, and OK removes both. With no message open, both close calls return false.
     */
    @Test
    public void deletingANodeWithChildrenAsksFirst() {
        openEmptyProgram();
        MoveNodeDriver move = driver(MoveNodeDriver.class);
        move.newMoveNode();
        move.addCircleMove();
        ProgramTreeManipulationDriver edit = driver(ProgramTreeManipulationDriver.class);
        edit.selectNode(1);
        assertTrue(edit.delete());
        assertTrue(edit.closeMessagePopupCancel());
        assertEquals(List.of("Robot Program", "MoveJ", "CircleMove"), rows());
        assertTrue(edit.delete());
        assertTrue(edit.closeMessagePopupOk());
        assertEquals(List.of("Robot Program"), rows());
        assertFalse(edit.closeMessagePopupOk());
        assertFalse(edit.closeMessagePopupCancel());
    }
}

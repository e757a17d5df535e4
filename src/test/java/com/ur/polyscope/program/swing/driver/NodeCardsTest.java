/*
 * Checks the node editing cards through their drivers. Each test opens an empty program first,
 * because the node drivers work on a program tree that must already be showing. It then adds a
 * node with one driver, changes its settings, and reads the result back. Results come from the
 * tree rows and from components found by name through the StandInGuiTest helpers. Those helpers
 * check only that a component is showing, so a component that is showing but disabled can still be
 * found and its enabled state asserted.
 */
package com.ur.polyscope.program.swing.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.driver.api.NotEnabled;
import com.ur.swing.ComponentDriver;
import com.ur.swing.number.driver.NumberKeyPadOperator;

import java.util.List;

import org.junit.Test;
import org.netbeans.jemmy.operators.JDialogOperator;

public class NodeCardsTest extends StandInGuiTest {

    @Test
    public void moveNode() {
        openEmptyProgram();
        MoveNodeDriver move = driver(MoveNodeDriver.class);
        move.newMoveNode();
        move.selectMoveL();
        // Motion type indices run MoveJ 0, MoveL 1, MoveP 2. The node's row text follows the
        // chosen type, so row 1 reads "MoveL" here.
        assertEquals(1, move.getSelectedMotionTypeIndex());
        assertEquals("MoveL", rows().get(1));
        move.selectMoveP();
        assertEquals(2, move.getSelectedMotionTypeIndex());
        move.selectMoveJ();
        assertEquals(0, move.getSelectedMotionTypeIndex());
        assertEquals("Tool", move.getLastElementInFeatureDropDown());
        move.addCircleMove();
        // Because selectMoveJ switched the type back, row 1 reads "MoveJ" again. The circle move
        // appears as its own row after it.
        assertEquals(List.of("Robot Program", "MoveJ", "CircleMove"), rows());
    }

    @Test
    public void moveDirectionNode() {
        openEmptyProgram();
        MoveDirectionDriver direction = driver(MoveDirectionDriver.class);
        direction.addMoveDirectionNode();
        direction.addMoveDirectionNode();
        // Each call adds one more Direction row, so two calls give two rows after the root.
        assertEquals(List.of("Robot Program", "Direction", "Direction"), rows());

        direction.useCustomFeature();
        direction.selectCustomFeature("View");
        assertEquals("View", selectedItemOf(MoveDirectionDriver.FEATURE_COMBOBOX));
        direction.useSharedFeature();
        // With the shared feature in use, the feature combobox stays showing but is disabled.
        assertFalse(named(MoveDirectionDriver.FEATURE_COMBOBOX).isEnabled());
        direction.useExpressionEditor();
        direction.setExpression("digital_in[1] and 12 < 3");
        // The expression is read back exactly as entered, including the index brackets and the "<"
        // sign.
        assertEquals("digital_in[1] and 12 < 3", direction.getExpression());
        direction.useDirectionCombobox();
        direction.selectDirection("Z-");
        assertEquals("Z-", selectedItemOf(MoveDirectionDriver.DIRECTION_COMBOBOX));
        assertTrue(named(MoveDirectionDriver.DIRECTION_COMBOBOX).isEnabled());
        // Direction combobox and expression editor exclude each other: choosing the combobox
        // enables it and disables the editor.
        assertFalse(named(MoveDirectionDriver.EXPRESSION_EDITOR).isEnabled());
    }

    @Test
    public void numberEntryReplacesTheValueAndNeedsAnEnabledField() {
        openEmptyProgram();
        MoveDirectionDriver direction = driver(MoveDirectionDriver.class);
        direction.addMoveDirectionNode();
        // While the tool parameters are shared, the speed field is disabled, so setSpeed throws
        // NotEnabled.
        assertThrows(NotEnabled.class, () -> direction.setSpeed(100));
        // The keypad dialog is looked up at once, without waiting, to show that the failed call
        // never opened it.
        assertTrue(JDialogOperator.findJDialog(ComponentDriver.aComponent(NumberKeyPadOperator.KEYPAD, ComponentDriver.showing())) == null);
        // The delta of 0 requires an exact match, so the value must still be 250.0.
        assertEquals(250.0, direction.getSpeed(), 0);

        direction.useCustomToolParameters();
        direction.setSpeed(100);
        // A negative value goes in too; the keypad has a '-' key for it.
        direction.setAcceleration(-50);
        assertEquals(100.0, direction.getSpeed(), 0);
        assertEquals(-50.0, direction.getAcceleration(), 0);
        direction.useSharedToolParameters();
        // Going back to shared parameters disables the speed field again.
        assertFalse(named(MoveDirectionDriver.SPEED_NUMBERFIELD).isEnabled());
    }

    @Test
    public void setNode() {
        openEmptyProgram();
        SetNodeDriver set = driver(SetNodeDriver.class);
        set.newSetNode();
        // A new Set node starts with no action selected. Choosing an action deselects NO_ACTION,
        // as the next two asserts show.
        assertTrue(set.isActionSelected(SetNodeDriver.NO_ACTION));
        set.selectSetNodeAction(SetNodeDriver.DIGITAL_OUTPUT);
        assertTrue(set.isActionSelected(SetNodeDriver.DIGITAL_OUTPUT));
        assertFalse(set.isActionSelected(SetNodeDriver.NO_ACTION));
        set.setDigitalOutputSelection(3);
        set.setDigitalValue(1);
        // Output 3 selects "digital_out[3]", and digital value 1 shows as "High".
        assertEquals("digital_out[3]", selectedItemOf(SetNodeDriver.DIGITAL_OUTPUT_SELECTION));
        assertEquals("High", selectedItemOf(SetNodeDriver.DIGITAL_OUTPUT_VALUE));

        set.selectSetNodeAction(SetNodeDriver.ANALOG_OUTPUT);
        set.setAnalogOutput(1);
        set.setAnalogValue(5);
        assertEquals("analog_out[1]", selectedItemOf(SetNodeDriver.ANALOG_OUTPUT_SELECTION));
        // The analog value 5 is read back as the double 5.0.
        assertEquals(5.0, set.getAnalogValue(), 0);

        set.selectSetNodeAction(SetNodeDriver.SINGLE_DIGITAL_PULSE);
        set.setPulseOutput(7);
        set.setPulseTime(2);
        assertEquals("digital_out[7]", selectedItemOf(SetNodeDriver.SINGLE_DIGITAL_PULSE_SELECTION));
        assertEquals(2.0, set.getPulseTime(), 0);
    }

    @Test
    public void waitNode() {
        openEmptyProgram();
        WaitNodeDriver waitNode = driver(WaitNodeDriver.class);
        waitNode.newWaitNode();
        // The wait-time field stays disabled until setWaitTime picks the timed wait.
        assertFalse(named("inputWaitTimeInSeconds.gui.commandpanels.WaitCard").isEnabled());
        waitNode.setWaitTime(3);
        assertTrue(isSelected("waitTime.gui.commandpanels.WaitCard"));
        // Wait time 3 is shown as the text "3", not "3.0".
        assertEquals("3", textOf("inputWaitTimeInSeconds.gui.commandpanels.WaitCard"));
    }

    @Test
    public void waypointNode() {
        openEmptyProgram();
        WaypointNodeDriver waypoint = driver(WaypointNodeDriver.class);
        waypoint.pushAddWayPoint();
        waypoint.pushAddWayPoint();
        waypoint.pushAddUntil();
        assertEquals(List.of("Robot Program", "Waypoint", "Waypoint", "Until"), rows());
        assertEquals("Until", selectedRow());
        // The selection path holds the root, a parent node and Until, so its count of 3 minus 1
        // puts Until at depth 2, below one of the Waypoints rather than directly under the root.
        assertEquals(2, tree().getSelectionPath().getPathCount() - 1);
    }
}

/*
 * Drives the program screen through the node drivers and checks the named components after each
 * step. untilNode adds a waypoint, adds an Until node from it and walks each Until kind, checking
 * its fields and radio choices. expressionPicker adds a direction node, switches it to an
 * expression, and then types, deletes and clears text through the expression picker. Each test
 * starts from openEmptyProgram, so the tree holds only the nodes that the test adds.
 */
package com.ur.polyscope.program.swing.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.program.swing.driver.operator.ExpressionPickerOperator;
import com.ur.swing.ComponentDriver;

import org.junit.Test;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;

public class UntilAndExpressionTest extends StandInGuiTest {

    @Test
    public void untilNode() {
        openEmptyProgram();
        // The Until node is added from the waypoint's card, so a waypoint has to exist and be
        // selected first.
        driver(WaypointNodeDriver.class).pushAddWayPoint();
        UntilNodeDriver until = driver(UntilNodeDriver.class);
        until.addUntil();
        assertEquals("Until", selectedRow());

        until.selectExpression();
        assertEquals("Until Expression", selectedRow());
        until.setExpression("digital_in[0] == True");
        assertEquals("digital_in[0] == True", textOf(UntilNodeDriver.EXPRESSION_EDITOR));
        until.setDeceleration("15");
        assertEquals("15", until.getDeceleration());
        until.setUseSharedDeceleration();
        // The shared choice disables the deceleration field and the custom choice enables it
        // again, so the value can be typed only under the custom choice.
        assertFalse(named(UntilNodeDriver.DECELERATION_VALUE).isEnabled());
        until.setUseCustomDeceleration();
        assertTrue(named(UntilNodeDriver.DECELERATION_VALUE).isEnabled());

        until.selectDistance();
        until.setDistance("20");
        until.setBlendRadius("5");
        assertEquals("20", textOf(UntilNodeDriver.DISTANCE_VALUE));
        assertEquals("5", textOf(UntilNodeDriver.BLEND_RADIUS));
        until.setStopAtThisPoint();
        assertTrue(isSelected(UntilNodeDriver.STOP_BUTTON));

        until.selectIO();
        // The first argument picks the pin and the second picks the value by its position, so (2,
        // 1) gives digital_in[2] and High.
        until.selectDigitalInput(2, 1);
        assertTrue(isSelected(UntilNodeDriver.UNTIL_DIGITAL_INPUT));
        assertEquals("digital_in[2]", selectedItemOf(UntilNodeDriver.DIGITAL_INPUT));
        assertEquals("High", selectedItemOf(UntilNodeDriver.DIGITAL_VALUE));
        // In the same way, (1, 1, 4) gives analog_in[1], the second comparison >, and the value 4.
        until.selectAnalogInput(1, 1, 4);
        assertTrue(isSelected(UntilNodeDriver.UNTIL_ANALOG_INPUT));
        assertEquals("analog_in[1]", selectedItemOf(UntilNodeDriver.ANALOG_INPUT));
        assertEquals(">", selectedItemOf(UntilNodeDriver.ANALOG_COMPARISION));
        assertEquals("4", textOf(UntilNodeDriver.ANALOG_VALUE));

        until.selectReachedWaypoint();
        assertEquals("Until ReachedWaypoint", selectedRow());
        until.selectContactDetection();
        assertTrue(showing(UntilContactDetectionDriver.SENSITIVITY));
        until.enableActions();
        assertTrue(isSelected(UntilNodeDriver.ADD_ACTIONS_SWITCH));
    }

    @Test
    public void expressionPicker() {
        openEmptyProgram();
        MoveDirectionDriver direction = driver(MoveDirectionDriver.class);
        direction.addMoveDirectionNode();
        direction.useExpressionEditor();
        // Matching only a showing component picks the editor on the card that is now on screen.
        ExpressionPickerOperator picker = new ExpressionPickerOperator(new JTextFieldOperator(mainScreen,
                ComponentDriver.aComponent(MoveDirectionDriver.EXPRESSION_EDITOR, ComponentDriver.showing())));
        picker.typeFullExpression("12 + 3.5");
        assertEquals("12 + 3.5", picker.getText());
        // A single click has to return within a second (1_000_000_000 ns), so it must not wait for
        // the open picker to hide.
        long start = System.nanoTime();
        picker.clickBackSpace();
        assertTrue("backspace waited for the open picker to hide", System.nanoTime() - start < 1_000_000_000L);
        // From "12 + 3.5", one click leaves "12 +": the whole last token goes, not one character.
        assertEquals("12 +", picker.getText());
        // A long press of 1100 clears the whole expression rather than a single token.
        picker.longPressBackSpace(1100);
        assertEquals("", picker.getText());
        picker.type("not True");
        assertEquals("not True", direction.getExpression());
        // Typing must leave no picker dialog showing.
        assertTrue(JDialogOperator.findJDialog(ComponentDriver.aComponent(ExpressionPickerOperator.TEXT_PICKER, ComponentDriver.showing())) == null);
    }
}

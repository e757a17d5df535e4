/*
 * Drives an expression picker dialog in UI tests through Jemmy. The constructor clicks a text
 * field to open the picker, then finds the showing dialog and stores it; every later call acts on
 * that stored dialog. Expressions are entered by clicking picker buttons whose labels match the
 * input, and clickOk closes the dialog, so type or clickOk belongs last. Each click is followed by
 * a fixed pause.
 */
package com.ur.polyscope.program.swing.driver.operator;

import com.ur.swing.ComponentDriver;
import com.ur.swing.JemmyUtils;
import com.ur.util.Waiting;

import java.awt.Component;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JComponentOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;

public class ExpressionPickerOperator {

    public static final String EXPRESSION_TEXT_FIELD = "expressionTextField.ExpressionEditorPanel";
    public static final String OK_BUTTON = "OK.ExpressionPicker";
    public static final String TEXT_PICKER = "TEXT_PICKER.ExpressionPicker";
    public static final String BACKSPACE_BUTTON = "BACKSPACE.ExpressionPicker";
    private static final int WAIT_AFTER_BUTTON_PRESS = 500;

    private final JDialogOperator expressionPicker;

    public ExpressionPickerOperator(JTextComponentOperator textField) {
        textField.clickMouse();//Show the Expression Picker
        Waiting.pause(WAIT_AFTER_BUTTON_PRESS, TimeUnit.MILLISECONDS);
        // The pause before this lookup gives the picker time to appear, because the lookup only
        // accepts a showing component named TEXT_PICKER.
        expressionPicker = new JDialogOperator(ComponentDriver.aComponent(TEXT_PICKER, ComponentDriver.showing()));
    }

    public void typeFullExpression(String text){
        // Tokens are split on single spaces, so "12 + x" gives "12", "+" and "x"; "12" is clicked
        // as "1" then "2", while "+" and "x" must each equal a whole button label.
        String[] split = text.split(" ");

        for (String each : split) {
            // Only multi-character tokens starting with a digit are split, so "-5" or "sin" is
            // clicked as one label.
            if (each.length() > 1 && Character.isDigit(each.charAt(0))) {
                for (char character : each.toCharArray()) {
                    clickButtonWith(character + "");
                }
            }
            else {
                clickButtonWith(each);
            }
        }
    }

    public void type(String text) {
        typeFullExpression(text);
        clickOk();
    }

    private void clickButtonWithName(String name) {
        final JButtonOperator button = JemmyUtils.getButtonByName(expressionPicker, name);
        button.clickMouse();
        Waiting.pause(WAIT_AFTER_BUTTON_PRESS, TimeUnit.MILLISECONDS);
    }

    private void clickButtonWith(final String text) {
        // Accepts a JButton only if its text equals the token exactly; the operator waits for such
        // a button inside the picker, and the description names the token in Jemmy's messages.
        JButtonOperator buttonWithText = new JButtonOperator(expressionPicker, new ComponentChooser() {
            public boolean checkComponent(Component comp) {
                return comp instanceof JButton && ((JButton)comp).getText().equals(text);
            }

            public String getDescription() {
                return text;
            }
        });
        buttonWithText.clickMouse();
        // Label clicks pause only 50 ms, shorter than the pause after name-based clicks.
        Waiting.pause(50, TimeUnit.MILLISECONDS);
    }

    public void clickOk() {
        clickButtonWithName(OK_BUTTON);
        // Waits up to WAIT_AFTER_BUTTON_PRESS for the picker to stop showing after OK.
        Waiting.until(isNotShowing(), WAIT_AFTER_BUTTON_PRESS, TimeUnit.MILLISECONDS);
    }

    public void clickBackSpace() {
        clickButtonWithName(BACKSPACE_BUTTON);
    }

    public void longPressBackSpace(int timeMillis) {
        final JButtonOperator buttonByName = JemmyUtils.getButtonByName(expressionPicker, BACKSPACE_BUTTON);
        // Press and release are separate calls so the button stays held for timeMillis.
        buttonByName.pressMouse();
        Waiting.pause(timeMillis, TimeUnit.MILLISECONDS);
        buttonByName.releaseMouse();
        Waiting.pause(WAIT_AFTER_BUTTON_PRESS, TimeUnit.MILLISECONDS);
    }

    public String getText() {
        final JComponentOperator textField = JemmyUtils.getComponentByName(expressionPicker, EXPRESSION_TEXT_FIELD);
        // The cast requires the named component to be a JTextField; any other type throws
        // ClassCastException.
        final JTextField source = (JTextField) textField.getSource();
        return source.getText();
    }

    private Waiting.ItHappens isNotShowing() {
        return new Waiting.ItHappens() {

            @Override
            public boolean itHappened() {
                return !expressionPicker.isShowing();
            }
        };
    }

}

package com.ur.swing.number.driver;

import com.ur.swing.ComponentDriver;
import com.ur.swing.JemmyUtils;

import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.Operator;

/**
 * Drives the number keypad, the dialog that a click on an enabled number field opens.
 */
public class NumberKeyPadOperator {

    public static final String KEYPAD = "KEYPAD.NumberKeyPad";
    public static final String CLEAR_BUTTON = "CLEAR.NumberKeyPad";
    public static final String OK_BUTTON = "OK.NumberKeyPad";

    private final JDialogOperator keypad;

    public NumberKeyPadOperator(JTextFieldOperator numberField) {
        numberField.clickMouse();
        keypad = new JDialogOperator(ComponentDriver.aComponent(KEYPAD, ComponentDriver.showing()));
        // Keys are found by their whole text, so "1" never matches another key.
        keypad.setComparator(new Operator.DefaultStringComparator(true, true));
    }

    public void clickClear() {
        JemmyUtils.getButtonByName(keypad, CLEAR_BUTTON).push();
    }

    /**
     * Clicks the key of each character in turn (digits, '.' and '-'), then OK, which writes the
     * value into the field and closes the keypad.
     */
    public void punchInKeypad(String value) {
        for (char key : value.toCharArray()) {
            new JButtonOperator(keypad, String.valueOf(key)).push();
        }
        JemmyUtils.getButtonByName(keypad, OK_BUTTON).push();
    }
}

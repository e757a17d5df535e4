/*
 * Drives the Until node editor in UI tests. It adds an Until node, chooses its kind (expression,
 * distance, contact detection, reached waypoint or I/O), and fills each kind's fields. Number
 * fields are entered through a keypad operator and expressions through a picker operator. Several
 * setters first poll for up to two seconds until their component shows or is enabled, then
 * continue whether or not it did. I/O inputs are chosen by item text such as "digital_in[2]" and
 * comparisons by index.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.program.swing.driver.operator.ExpressionPickerOperator;
import com.ur.swing.number.driver.NumberKeyPadOperator;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.Operator;

public class UntilNodeDriver extends ProgramDriverBase {
    public static final String UNTIL_CARD = "UntilCard";
    public static final String ADD_UNTIL = "addUntil.AddUntilCardContribution";
    /**
     * Kind buttons are named by appending UNTIL_CARD, giving for example
     * "UntilExpressionNodeContribution.UntilCard".
     */
    public static final String UNTIL_EXPRESSION_BUTTON = "UntilExpressionNodeContribution." + UNTIL_CARD;
    public static final String UNTIL_DISTANCE_BUTTON = "UntilDistanceNodeContribution." + UNTIL_CARD;
    public static final String UNTIL_CONTACT_DETECTION = "UntilContactDetectionNodeContribution." + UNTIL_CARD;
    public static final String UNTIL_REACHED_WAYPOINT = "UntilReachedWaypointNodeContribution."  + UNTIL_CARD;
    public static final String UNTIL_IO = "UntilIONodeContribution."  + UNTIL_CARD;
    public static final String ADD_ACTIONS_SWITCH = "addActions." + UNTIL_CARD;
    public static final String EXPRESSION_EDITOR = "expressionEditorButton.UntilExpressionCard";
    public static final String DECELERATION_VALUE = "decelerationValue.UntilExpressionCard";
    public static final String DISTANCE_VALUE = "distanceValue.UntilDistanceCard";
    public static final String BLEND_RADIUS = "blendRadius.UntilDistanceCard";
    public static final String STOP_BUTTON = "stopButton.UntilDistanceCard";
    public static final String BLEND_BUTTON = "blendRadiusButton.UntilDistanceCard";
    public static final String USE_CUSTOM_DECELERATION = "useCustomDecelerationButton.UntilExpressionCard";
    public static final String USE_SHARED_DECELERATION = "useSharedDecelerationButton.UntilExpressionCard";

    public static final String UNTIL_DIGITAL_INPUT = "untilDigitalInput.UntilIOCard";
    public static final String DIGITAL_INPUT = "digitalInput.UntilIOCard";
    public static final String DIGITAL_VALUE = "digitalValue.UntilIOCard";
    public static final String UNTIL_ANALOG_INPUT = "untilAnalogInput.UntilIOCard";
    public static final String ANALOG_INPUT = "analogInput.UntilIOCard";
    public static final String ANALOG_COMPARISION = "analogComparision.UntilIOCard";
    public static final String ANALOG_VALUE = "analogValue.UntilIOCard";
    public static final String DEFAULT_DIGITAL_INPUT_NAME = "digital_in";
    public static final String DEFAULT_ANALOG_INPUT_NAME = "analog_in";

    @Inject
    public UntilNodeDriver(MainScreen mainScreen) {
        super(mainScreen, UNTIL_CARD);
    }

    public void addUntil() {
        push(buttonNamed(ADD_UNTIL));
    }

    public void selectExpression() {
        push(buttonNamed(UNTIL_EXPRESSION_BUTTON));
    }

    public void selectIO() {
        push(buttonNamed(UNTIL_IO));
    }

    public void selectReachedWaypoint() {
        push(buttonNamed(UNTIL_REACHED_WAYPOINT));
    }

    /**
     * Chooses contact detection and returns a new driver for its view, built on the same main
     * screen.
     */
    public UntilContactDetectionDriver selectContactDetection() {
        push(buttonNamed(UNTIL_CONTACT_DETECTION));
        return new UntilContactDetectionDriver(mainScreen);
    }

    /**
     * Waits for the expression field, opens the picker through it, types the whole expression and
     * confirms with OK.
     */
    public void setExpression(String expression) {
        waitingUntilShowingTextFieldNamed(EXPRESSION_EDITOR);
        ExpressionPickerOperator operator = new ExpressionPickerOperator(textFieldNamed(EXPRESSION_EDITOR));
        operator.typeFullExpression(expression);
        operator.clickOk();
    }

    /**
     * Returns the deceleration text as shown, without parsing it.
     */
    public String getDeceleration() {
        waitingUntilShowingTextFieldNamed(DECELERATION_VALUE);
        return textFieldNamed(DECELERATION_VALUE).getText();
    }

    /**
     * Order matters: the custom radio button is pushed first, and the field is awaited until
     * enabled before the keypad types into it.
     */
    public void setDeceleration(String deceleration) {
        waitingUntilShowingRadioButtonNamed(USE_CUSTOM_DECELERATION);
        push(radioButtonNamed(USE_CUSTOM_DECELERATION));
        waitingUntilEnabledTextFieldNamed(DECELERATION_VALUE);
        NumberKeyPadOperator operator = new NumberKeyPadOperator(textFieldNamed(DECELERATION_VALUE));
        operator.punchInKeypad(deceleration);
    }


    public void setUseSharedDeceleration() {
        push(radioButtonNamed(USE_SHARED_DECELERATION));
    }

    public void setUseCustomDeceleration() {
        push(radioButtonNamed(USE_CUSTOM_DECELERATION));
    }


    public void selectDistance() {
        push(buttonNamed(UNTIL_DISTANCE_BUTTON));
    }

    /**
     * Waits for the distance field to show, then types the value on its keypad.
     */
    public void setDistance(String value) {
        waitingUntilShowingTextFieldNamed(DISTANCE_VALUE);
        NumberKeyPadOperator operator = new NumberKeyPadOperator(textFieldNamed(DISTANCE_VALUE));
        operator.punchInKeypad(value);
    }

    public void setStopAtThisPoint() {
        push(buttonNamed(STOP_BUTTON));
    }

    /**
     * Pushes the blend button, then types into the blend radius field at once, without waiting for
     * it.
     */
    public void setBlendRadius(String value) {
        push(buttonNamed(BLEND_BUTTON));
        NumberKeyPadOperator operator = new NumberKeyPadOperator(textFieldNamed(BLEND_RADIUS));
        operator.punchInKeypad(value);
    }

    /**
     * Pushes the add-actions check box, which flips its state, so a second call turns actions off
     * again.
     */
    public void enableActions() {
        push(checkBoxNamed(ADD_ACTIONS_SWITCH));
    }

    /**
     * Polls up to two seconds for the named text field to show; the poll result is discarded.
     */
    private void waitingUntilShowingTextFieldNamed(final String componentName) {
        Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return textFieldNamed(componentName).isShowing();
            }
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * Polls up to two seconds for the named radio button to show.
     */
    private void waitingUntilShowingRadioButtonNamed(final String componentName) {
        Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return radioButtonNamed(componentName).isShowing();
            }
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * Polls up to two seconds for the named text field to become enabled.
     */
    private void waitingUntilEnabledTextFieldNamed(final String componentName) {
        Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return textFieldNamed(componentName).isEnabled();
            }
        }, 2, TimeUnit.SECONDS);
    }
    private void selectRadioButton(String name) {
        push(radioButtonNamed(name));
    }

    public void selectDigitalIO() {
        selectRadioButton(UNTIL_DIGITAL_INPUT);
    }

    public void setDigitalInputSelection(int pin) {
        setComboFromName(DIGITAL_INPUT, DEFAULT_DIGITAL_INPUT_NAME + "[" +pin + "]");
    }

    /**
     * Selects the digital value by combo index.
     */
    public void setDigitalValue(int value) {
        comboBoxNamed(DIGITAL_VALUE).setSelectedIndex(value);
    }

    public void selectAnalogIO() {
        selectRadioButton(UNTIL_ANALOG_INPUT);
    }

    public void setAnalogInputSelection(int pin) {
        setComboFromName(ANALOG_INPUT,DEFAULT_ANALOG_INPUT_NAME + "[" +pin + "]" );
    }

    /**
     * Selects the analog comparison by combo index.
     */
    public void setAnalogComparision(int comboboxIndex) {
        comboBoxNamed(ANALOG_COMPARISION).setSelectedIndex(comboboxIndex);
    }

    /**
     * Clears the analog value field and types the integer.
     */
    public void setAnalogValue(int number) {
        clearAndType(number, ANALOG_VALUE);
    }

    /**
     * Selects digital I/O first, then the input "digital_in[pin]" and the value index.
     */
    public void selectDigitalInput(int pin, int value) {
        selectDigitalIO();
        setDigitalInputSelection(pin);
        setDigitalValue(value);
    }

    /**
     * Selects analog I/O first, then the input "analog_in[pin]", the comparison index and the
     * typed value.
     */
    public void selectAnalogInput(int pin, int comparision, int value) {
        selectAnalogIO();
        setAnalogInputSelection(pin);
        setAnalogComparision(comparision);
        setAnalogValue(value);
    }

    /**
     * Finds the item index by text under Jemmy's default comparator and selects it.
     */
    private void setComboFromName(String comboBoxName, String itemName) {
        int index = comboBoxNamed(comboBoxName).findItemIndex(itemName, Operator.getDefaultStringComparator());
        comboBoxNamed(comboBoxName).setSelectedIndex(index);
    }
}

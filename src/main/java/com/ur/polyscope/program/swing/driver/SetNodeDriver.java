/*
 * Drives the Set node editor in UI tests. It adds a Set node, picks its action radio button, and
 * fills the output combo boxes and number fields. Outputs are chosen either by combo index or by
 * item text built from DEFAULT_OUTPUT_NAME and a pin number. The getters read those fields back as
 * numbers.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.Operator;

public class SetNodeDriver extends ProgramDriverBase {
    public static final String ADD_SET_NODE = "addSetNode.AddSetNodeAction";
    public static final String TEST_NODE = "ActionCard.testNode";
    public static final String INCREMENT_SELECTION_ID = "ActionCard.incrementSelectionId";
    public static final String INCREMENT_VARIABLE_SELECTION_ID = "ActionCard.incrementVariableSelectionId";
    public static final String PAYLOAD_CHECKBOX_ID = "ActionCard.setPayloadCheckboxId";
    public static final String USE_TCP_AS_COG_CHECKBOX_ID = "ActionCard.useTcpAsCogCheckboxId";
    public static final String DIGITAL_OUTPUT_SELECTION = "ActionCard.digitalOutputSelection";
    public static final String ANALOG_OUTPUT_SELECTION = "ActionCard.analogOutputSelection";
    public static final String OUTPUT_EXPRESSION_SELECTION = "ActionCard.outputExpressionSelection";
    public static final String SINGLE_DIGITAL_PULSE_SELECTION = "ActionCard.singleDigitalPulseSelection";
    public static final String ANALOG_VALUE = "ActionCard.analogValue";
    public static final String DIGITAL_OUTPUT_VALUE = "ActionCard.digitalOutputValue";
    public static final String  NO_ACTION = "ActionCard.noAction";
    public static final String DIGITAL_OUTPUT = "ActionCard.digitalOutput";
    public static final String ANALOG_OUTPUT = "ActionCard.analogOutput";
    public static final String OUTPUT_EXPRESSION = "ActionCard.outputExpression";
    public static final String SINGLE_DIGITAL_PULSE = "ActionCard.singleDigitalPulse";
    public static final String SINGLE_DIGITAL_PULSE_TIME = "ActionCard.singleDigitalPulseTime";
    /**
     * Prefix of output item names; for pin 3 the item searched for is "digital_out[3]".
     */
    public static final String DEFAULT_OUTPUT_NAME = "digital_out";

    @Inject
    public SetNodeDriver(MainScreen mainScreen) {
        super(mainScreen, ADD_SET_NODE);
    }

    public void newSetNode() {
        push(buttonNamed(ADD_SET_NODE));
    }

    /**
     * The name should be one of the action radio button names above, such as DIGITAL_OUTPUT or
     * NO_ACTION.
     */
    public void selectSetNodeAction(String name) {
        push(radioButtonNamed(name));
    }

    public boolean isActionSelected(String name) {
        return radioButtonNamed(name).isSelected();
    }

    /**
     * Picks the analog output by its position in the combo, not by its text.
     */
    public void setAnalogOutput(int comboboxIndex) {
        comboBoxNamed(ANALOG_OUTPUT_SELECTION).setSelectedIndex(comboboxIndex);
    }

    /**
     * Selects the pulse output item whose text is DEFAULT_OUTPUT_NAME plus the pin in brackets.
     */
    public void setPulseOutput(int pin) {
        setComboFromName(SINGLE_DIGITAL_PULSE_SELECTION,DEFAULT_OUTPUT_NAME + "[" +pin + "]" );
    }

    /**
     * Clears the analog value field and types the integer into it.
     */
    public void setAnalogValue(int number) {
        clearAndType(number, ANALOG_VALUE);
    }

    public void setPulseTime(int number) {
        clearAndType(number, SINGLE_DIGITAL_PULSE_TIME);
    }

    /**
     * Parses the field text as a double, so text that is not a number throws
     * NumberFormatException.
     */
    public double getAnalogValue() {
        return Double.parseDouble(textFieldNamed(ANALOG_VALUE).getText());
    }

    /**
     * Parses the text as an int and widens it to double, so the field must hold a whole number;
     * "1.5" throws NumberFormatException.
     */
    public double getPulseTime() {
        return Integer.parseInt(textFieldNamed(SINGLE_DIGITAL_PULSE_TIME).getText());
    }



    public void setDigitalOutputSelection(int pin) {
        setComboFromName(DIGITAL_OUTPUT_SELECTION, DEFAULT_OUTPUT_NAME + "[" +pin + "]" );
    }

    /**
     * The value is a combo index, not a logic level.
     */
    public void setDigitalValue(int value) {
        comboBoxNamed(DIGITAL_OUTPUT_VALUE).setSelectedIndex(value);
    }

    /**
     * Looks up the index of the item whose text matches under Jemmy's default string comparator,
     * then selects that index. The combo is fetched twice by name.
     */
    private void setComboFromName(String comboBoxName, String itemName) {
        int index = comboBoxNamed(comboBoxName).findItemIndex(itemName, Operator.getDefaultStringComparator());
        comboBoxNamed(comboBoxName).setSelectedIndex(index);
    }
}

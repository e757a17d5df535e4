/*
 * Configures a move-direction node. It adds the node, switches between shared or custom feature
 * and tool parameters, and switches between choosing a direction from a combobox or from an
 * expression. It also reads and writes the feature, direction, expression, speed and acceleration
 * fields. The use* methods push the buttons that make those choices. The setters then act on the
 * field each choice enables; setExpression waits for its editor to become enabled, so it can
 * directly follow useExpressionEditor. Number fields are edited through the keypad helper in
 * ProgramDriverBase, and the expression through an ExpressionPickerOperator.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.program.swing.driver.operator.ExpressionPickerOperator;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.Operator;

public class MoveDirectionDriver extends ProgramDriverBase {

    public static final String USE_SHARED_FEATURE_BUTTON = "MoveDirectionCard.useSharedFeature";
    public static final String USE_CUSTOM_FEATURE_BUTTON = "MoveDirectionCard.useCustomFeature";
    public static final String USE_DIRECTION_COMBOBOX_BUTTON = "MoveDirectionCard.useDirectionCombobox";
    public static final String USE_EXPRESSION_BUTTON = "MoveDirectionCard.useExpression";
    public static final String USE_SHARED_TOOL_PARAMETERS_BUTTON = "MoveDirectionCard.useSharedToolParameters";
    public static final String USE_CUSTOM_TOOL_PARAMETERS_BUTTON = "MoveDirectionCard.useCustomToolParameters";
    public static final String FEATURE_COMBOBOX = "MoveDirectionCard.featureCombobox";
    public static final String DIRECTION_COMBOBOX = "MoveDirectionCard.directionCombobox";
    public static final String EXPRESSION_EDITOR = "MoveDirectionCard.expressionEditor";
    public static final String SPEED_NUMBERFIELD = "MoveDirectionCard.speedNumberField";
    public static final String ACCELERATION_NUMBERFIELD = "MoveDirectionCard.accelerationNumberField";
    public static final String ADD_MOVE_DIRECTION = "addDirectionNode.AddMoveDirectionNodeAction";


    @Inject
    public MoveDirectionDriver(MainScreen mainScreen) {
        super(mainScreen, "MoveDirectionDriver");
    }

    public void addMoveDirectionNode(){
        // open the basic nodes section first when the add button is not showing
        if(!isShowing(ADD_MOVE_DIRECTION)) {
            push(buttonNamed(ProgramDriver.BASIC_NODES_SECTION));
        }
        // The add button is pushed in both cases, so the basic-nodes section button must reveal it
        // when it was hidden.
        push(buttonNamed(ADD_MOVE_DIRECTION));
    }

    public void useSharedFeature(){
        push(buttonNamed(USE_SHARED_FEATURE_BUTTON));
    }

    public void useCustomFeature(){
        push(buttonNamed(USE_CUSTOM_FEATURE_BUTTON));
    }

    public void useDirectionCombobox(){
        push(buttonNamed(USE_DIRECTION_COMBOBOX_BUTTON));
    }

    public void useExpressionEditor(){
        push(buttonNamed(USE_EXPRESSION_BUTTON));
    }

    public void useSharedToolParameters(){
        push(buttonNamed(USE_SHARED_TOOL_PARAMETERS_BUTTON));
    }

    public void useCustomToolParameters(){
        push(buttonNamed(USE_CUSTOM_TOOL_PARAMETERS_BUTTON));
    }

    public void selectCustomFeature(String featureName){
        setComboFromName(FEATURE_COMBOBOX, featureName);
    }

    public void selectDirection(String directionName){
        setComboFromName(DIRECTION_COMBOBOX, directionName);
    }

    /**
     * Polls for up to two seconds for the expression editor to become enabled. It then opens the
     * expression picker on that field, types the whole expression and confirms with OK.
     */
    public void setExpression(String expression){
        Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return textFieldNamed(EXPRESSION_EDITOR).isEnabled();
            }
        }, 2, TimeUnit.SECONDS);
        ExpressionPickerOperator operator = new ExpressionPickerOperator(textFieldNamed(EXPRESSION_EDITOR));
        operator.typeFullExpression(expression);
        operator.clickOk();
    }

    /**
     * Returns the field text as shown after the picker closes, which is what setExpression wrote
     * through the picker.
     */
    public String getExpression(){
        return textFieldNamed(EXPRESSION_EDITOR).getText();
    }

    /**
     * Values go in as whole numbers typed on the keypad: clearAndType clears it and punches
     * Integer.toString of the value, so 250 becomes the keys 2, 5, 0.
     */
    public void setSpeed(int speed){
        clearAndType(speed, SPEED_NUMBERFIELD);
    }

    public void setAcceleration(int acceleration){
        clearAndType(acceleration, ACCELERATION_NUMBERFIELD);
    }

    /**
     * The field text is parsed as a double, so a field showing 250 reads back as 250.0. Text that
     * Double.parseDouble cannot parse throws NumberFormatException.
     */
    public double getSpeed(){
        return Double.parseDouble(textFieldNamed(SPEED_NUMBERFIELD).getText());
    }

    public double getAcceleration(){
        return Double.parseDouble(textFieldNamed(ACCELERATION_NUMBERFIELD).getText());
    }

    /**
     * Finds the index of the first item matching itemName under Jemmy's default string comparator,
     * then selects that index. The combobox is looked up by name for each of the two steps.
     */
    private void setComboFromName(String comboBoxName, String itemName){
        int index = comboBoxNamed(comboBoxName).findItemIndex(itemName, Operator.getDefaultStringComparator());
        comboBoxNamed(comboBoxName).setSelectedIndex(index);
    }


}

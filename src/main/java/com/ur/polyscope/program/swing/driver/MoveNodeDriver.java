/*
 * Adds move nodes and circle-move waypoints, switches the motion type by position in its combobox,
 * and reads back the motion-type index and the last entry of the feature dropdown. Components are
 * found by the names in the constants.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.JComboBoxOperator;

public class MoveNodeDriver extends ProgramDriverBase {

    public static final String MOTION_TYPE = "motionType.G5MoveCard";
    public static final String ADD_CIRCLEMOVE_WAYPOINT_BUTTON = "ADD_CIRCLEMOVE_WAYPOINT.G5MoveCard";
    public static final String ADD_MOVE_NODE = "addMoveNode.AddMoveNodeAction";
    public static final String RIGHT_ARROW_KEY_MESSAGE_DIALOG_PANEL = "rightArrowKey.MessageDialogPanel";
    public static final String FEATURE_DROPDOWN = "feature.G5MoveCard";

    @Inject
    protected MoveNodeDriver(MainScreen mainScreen) {
        super(mainScreen, "MoveNodeDriver");
    }

    public void newMoveNode() {
        push(buttonNamed(ADD_MOVE_NODE));
    }

    /**
     * Verification is turned off so Jemmy does not check that the selection took effect. Indices
     * 0, 1 and 2 stand for MoveJ, MoveL and MoveP only by list order, so reordering the combobox
     * changes which motion each method picks.
     */
    public void selectMoveJ() {
        JComboBoxOperator comboBoxOperator = comboBoxNamed(MOTION_TYPE);
        comboBoxOperator.setVerification(false);
        comboBoxOperator.setSelectedIndex(0);
    }

    public void selectMoveL() {
        JComboBoxOperator comboBoxOperator = comboBoxNamed(MOTION_TYPE);
        comboBoxOperator.setVerification(false);
        comboBoxOperator.setSelectedIndex(1);
    }

    public void selectMoveP() {
        JComboBoxOperator comboBoxOperator = comboBoxNamed(MOTION_TYPE);
        comboBoxOperator.setVerification(false);
        comboBoxOperator.setSelectedIndex(2);
    }
        
    public void addCircleMove(){
        push(buttonNamed(ADD_CIRCLEMOVE_WAYPOINT_BUTTON));
    }

    /**
     * Returns the raw position, so with the order above a result of 1 means MoveL.
     */
    public int getSelectedMotionTypeIndex(){
        return comboBoxNamed(MOTION_TYPE).getSelectedIndex();
    }

    /**
     * Reads the item at getItemCount()-1; with four entries that is index 3, the last one.
     */
    public Object getLastElementInFeatureDropDown(){
        JComboBoxOperator comboBoxOperator = comboBoxNamed(FEATURE_DROPDOWN);
        return comboBoxOperator.getItemAt(comboBoxOperator.getItemCount()-1);
    }

}

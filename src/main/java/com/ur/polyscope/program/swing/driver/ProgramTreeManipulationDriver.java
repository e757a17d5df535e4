/*
 * Drives the program tree screen of the main screen for UI tests. It selects rows in the tree
 * named PROGRAM_TREE, presses toolbar buttons that it finds through a property on each button's
 * Action, and closes the message dialog by pushing one of its two buttons. Toolbar presses report
 * whether the button was enabled and pressed. Dialog closing first waits for the dialog to appear,
 * then waits for it to disappear, with each wait capped at three seconds.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.Waiting;

import java.awt.Component;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.tree.TreePath;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JTreeOperator;

public class ProgramTreeManipulationDriver extends ProgramDriverBase {
    /**
     * Name of the tree component; it is also passed to the base class as this driver's main
     * component.
     */
    public static final String PROGRAM_TREE = "programTree.ProgramPanel";

    public static final String HELP_ID = "HelpId";
    public static final String INTERNAL_NAME = "InternalName";
    private static final String LEFT_ARROW_KEY_MESSAGE_DIALOG_PANEL = "leftArrowKey.MessageDialogPanel";
    private static final String RIGHT_ARROW_KEY_MESSAGE_DIALOG_PANEL = "rightArrowKey.MessageDialogPanel";


    @Inject
    public ProgramTreeManipulationDriver(MainScreen mainScreen) {
        super(mainScreen, PROGRAM_TREE);
    }

    /**
     * Looks up the tree path at the given visible row and clicks it, so the row must be within the
     * rows the tree currently shows.
     */
    public void selectNode(int rowNumber) {
        JTreeOperator treeOperator = treeNamed(PROGRAM_TREE);
        TreePath path = treeOperator.getPathForRow(rowNumber);
        treeOperator.clickOnPath(path);
    }

    /**
     * Clicks the row as selectNode does, then returns the last element of its path cast to
     * ProgramNode, so every node in the tree model must be a ProgramNode.
     */
    public ProgramNode getProgramNodeAt(int rowNumber) {
        JTreeOperator treeOperator = treeNamed(PROGRAM_TREE);
        TreePath path = treeOperator.getPathForRow(rowNumber);
        treeOperator.clickOnPath(path);
        return (ProgramNode) path.getLastPathComponent();
    }


    /**
     * Each edit action below finds its button by the Action's HELP_ID value and returns false,
     * without pushing, if that button is disabled.
     */
    public boolean copy() {
        return pressButton(findButtonByProperty(HELP_ID, "gui:program_copy"));
    }

    public boolean paste() {
        return pressButton(findButtonByProperty(HELP_ID, "gui:program_paste"));
    }

    public boolean cut() {
        return pressButton(findButtonByProperty(HELP_ID, "gui:program_cut"));
    }

    public boolean suppress() {
        return pressButton(findButtonByProperty(HELP_ID, "gui:program_suppress"));
    }

    public boolean delete() {
        return pressButton(findButtonByProperty(HELP_ID, "gui:program_delete"));
    }


    /**
     * Redo and undo match on the Action's INTERNAL_NAME value instead of HELP_ID.
     */
    public boolean redo() {
        return pressButton(findButtonByProperty(INTERNAL_NAME, "redoAction.RedoProgramAction"));
    }

    public boolean undo() {
        return pressButton(findButtonByProperty(INTERNAL_NAME, "redoAction.UndoProgramAction"));
    }

    /**
     * Returns false if no dialog shows within three seconds; otherwise pushes the right-arrow
     * button and returns whether the dialog was gone within three seconds.
     */
    public boolean closeMessagePopupOk() {
        if (!waitUntilDialogueIsShowing()) {
            return false;
        }
        push(buttonNamed(URDialogType.MESSAGE.getDialogName(), RIGHT_ARROW_KEY_MESSAGE_DIALOG_PANEL));
        return waitUntilDialogueIsHidden();
    }

    /**
     * Same sequence as closeMessagePopupOk but pushes the left-arrow button of the message dialog.
     */
    public boolean closeMessagePopupCancel() {
        if (!waitUntilDialogueIsShowing()) {
            return false;
        }
        push(buttonNamed(URDialogType.MESSAGE.getDialogName(), LEFT_ARROW_KEY_MESSAGE_DIALOG_PANEL));
        return waitUntilDialogueIsHidden();
    }

    /**
     * Polls until the message dialog is no longer showing, giving up after three seconds; the
     * result is true only if it disappeared in time.
     */
    private boolean waitUntilDialogueIsHidden() {
        return Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return ! isShowingDialogue();
            }
        }, 3, TimeUnit.SECONDS);
    }

    /**
     * Polls until the message dialog shows, giving up after three seconds.
     */
    private boolean waitUntilDialogueIsShowing() {
        return Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return isShowingDialogue();
            }
        }, 3, TimeUnit.SECONDS);
    }


    /**
     * The dialog counts as showing when its right-arrow button panel is showing, so both close
     * methods depend on that button being present.
     */
    private boolean isShowingDialogue() {
        return isShowing(URDialogType.MESSAGE.getDialogName(), RIGHT_ARROW_KEY_MESSAGE_DIALOG_PANEL);
    }

    /**
     * Builds an operator for the first JButton on the main screen whose Action holds value under
     * key. Buttons with no Action are skipped, and an Action property that is null never matches.
     */
    private JButtonOperator findButtonByProperty(final String key,final  String value) {
        return new JButtonOperator(mainScreen, new JButtonOperator.JButtonFinder(new ComponentChooser() {
            @Override
            public boolean checkComponent(Component component) {
                if (!(component instanceof JButton)) return false;
                JButton btn = (JButton)component;
                Action action = btn.getAction();
                if (action == null) return false;
                return value.equals(action.getValue(key));
            }

            @Override
            public String getDescription() {
                // Text used to describe the search criterion.
                return "find button with property " + key + " == " + value;
            }
        }));
    }

    /**
     * Returns false and does nothing for a disabled button; otherwise pushes it and returns true.
     */
    private boolean pressButton(JButtonOperator btn) {
        if (!btn.isEnabled()) return false;
        btn.push();
        return true;
    }
}

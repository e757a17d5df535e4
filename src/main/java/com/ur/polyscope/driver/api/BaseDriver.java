package com.ur.polyscope.driver.api;

import com.ur.swing.ComponentDriver;
import com.ur.swing.JemmyUtils;
import com.ur.util.Waiting;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JDialog;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.ComponentOperator;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JMenuItemOperator;
import org.netbeans.jemmy.operators.JPopupMenuOperator;
import org.netbeans.jemmy.operators.JRadioButtonOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.JTreeOperator;

/**
 * Base of the screen drivers: finds the GUI's showing components by name on the main screen, or in
 * a dialog that the main screen owns, and works them through Jemmy operators. A lookup waits a few
 * seconds for its component and then throws Jemmy's TimeoutExpiredException.
 */
public class BaseDriver {

    protected final MainScreen mainScreen;

    /**
     * driverShowingComponentName names the component whose showing tells that the driver's part of
     * the GUI is on screen; no lookup here needs it.
     */
    protected BaseDriver(MainScreen mainScreen, String driverShowingComponentName) {
        this.mainScreen = mainScreen;
    }

    private static ComponentChooser named(String name) {
        return ComponentDriver.aComponent(name, ComponentDriver.showing());
    }

    protected AbstractButtonOperator buttonNamed(String name) {
        return new AbstractButtonOperator(mainScreen, named(name));
    }

    protected JButtonOperator buttonNamed(String dialogName, String buttonName) {
        return JemmyUtils.getButtonByName(new JDialogOperator(mainScreen, named(dialogName)), buttonName);
    }

    protected JTextFieldOperator textFieldNamed(String name) {
        return new JTextFieldOperator(mainScreen, named(name));
    }

    protected JComboBoxOperator comboBoxNamed(String name) {
        return new JComboBoxOperator(mainScreen, named(name));
    }

    protected JRadioButtonOperator radioButtonNamed(String name) {
        return new JRadioButtonOperator(mainScreen, named(name));
    }

    protected JCheckBoxOperator checkBoxNamed(String name) {
        return new JCheckBoxOperator(mainScreen, named(name));
    }

    protected JTabbedPaneOperator tabbedPaneNamed(String name) {
        return new JTabbedPaneOperator(mainScreen, named(name));
    }

    protected JTreeOperator treeNamed(String name) {
        return new JTreeOperator(mainScreen, named(name));
    }

    protected ComponentOperator componentNamed(String name) {
        return new ComponentOperator(mainScreen, named(name));
    }

    protected JPopupMenuOperator popupMenuNamed(String name) {
        return JPopupMenuOperator.waitJPopupMenu(named(name));
    }

    protected void pushPopupMenuItem(JPopupMenuOperator popupMenu, String itemName) {
        new JMenuItemOperator(popupMenu, named(itemName)).push();
    }

    /**
     * Answers at once, without waiting for the component.
     */
    protected boolean isShowing(String name) {
        return ComponentOperator.findComponent((Container) mainScreen.getSource(), named(name)) != null;
    }

    protected boolean isShowing(String dialogName, String componentName) {
        JDialog dialog = JDialogOperator.findJDialog((Window) mainScreen.getSource(), named(dialogName));
        return dialog != null && ComponentOperator.findComponent(dialog, named(componentName)) != null;
    }

    protected Waiting.ItHappens isEnabled(final ComponentOperator component) {
        return new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return component.isEnabled();
            }
        };
    }

    /**
     * Scrolls the field into view and hands it back.
     */
    protected JTextComponentOperator in(JTextFieldOperator textField) {
        textField.scrollRectToVisible(new Rectangle(textField.getSize()));
        return textField;
    }

    protected void push(AbstractButtonOperator button) {
        button.push();
    }

    /**
     * Clicks the tree row that itemMatching found.
     */
    protected void push(Runnable treeRow) {
        treeRow.run();
    }

    /**
     * The first row of the tree whose text matches, as a click on that row.
     */
    protected Runnable itemMatching(String text, final JTreeOperator tree) {
        final int row = tree.findRow(text);
        return new Runnable() {
            @Override
            public void run() {
                tree.clickOnPath(tree.getPathForRow(row));
            }
        };
    }
}

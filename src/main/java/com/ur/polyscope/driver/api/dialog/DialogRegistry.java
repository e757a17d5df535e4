package com.ur.polyscope.driver.api.dialog;

import com.ur.polyscope.driver.api.MainScreen;
import com.ur.swing.ComponentDriver;
import com.ur.swing.JemmyUtils;

import java.awt.Window;

import javax.inject.Inject;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.JDialogOperator;

/**
 * Tells which of the GUI's dialogs, windows owned by the main screen, are showing, and pushes their
 * buttons.
 */
public class DialogRegistry {

    private final MainScreen mainScreen;

    @Inject
    public DialogRegistry(MainScreen mainScreen) {
        this.mainScreen = mainScreen;
    }

    /**
     * Answers at once, without waiting for the dialog.
     */
    public boolean isDialogShown(DialogName dialog) {
        return JDialogOperator.findJDialog((Window) mainScreen.getSource(), showingDialog(dialog)) != null;
    }

    public InDialog inDialog(DialogName dialog) {
        return new InDialog(new JDialogOperator(mainScreen, showingDialog(dialog)));
    }

    private static ComponentChooser showingDialog(DialogName dialog) {
        return ComponentDriver.aComponent(dialog.componentName, ComponentDriver.showing());
    }

    /**
     * A showing dialog, whose buttons are pushed by name.
     */
    public static final class InDialog {
        private final JDialogOperator dialog;

        InDialog(JDialogOperator dialog) {
            this.dialog = dialog;
        }

        public void pushButton(String buttonName) {
            JemmyUtils.getButtonByName(dialog, buttonName).push();
        }
    }
}

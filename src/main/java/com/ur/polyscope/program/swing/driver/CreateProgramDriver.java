/*
 * Creates a new program from the create-new header menu and discards the current one. It opens
 * that menu's popup, pushes the new-program item, and answers no if the unsaved-changes dialog
 * appears.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.driver.api.dialog.DialogName;
import com.ur.polyscope.driver.api.dialog.DialogRegistry;

import javax.inject.Inject;

public class CreateProgramDriver extends ProgramDriverBase {

    private DialogRegistry dialogRegistry;

    @Inject
    public CreateProgramDriver(MainScreen mainScreen, DialogRegistry dialogRegistry) {
        super(mainScreen, CREATE_NEW);
        this.dialogRegistry = dialogRegistry;
    }

    public void createNewAndDiscard() {
        pushPopupMenuItem(selectNewMenu(), NEW_PROGRAM);
        // The dialog is checked for, not waited on. When it is shown, pushing no throws away the
        // unsaved changes so the new program can replace the old one.
        if(dialogRegistry.isDialogShown(DialogName.PROGRAM_HAS_NOT_BEEN_SAVED)) {
            dialogRegistry.inDialog(DialogName.PROGRAM_HAS_NOT_BEEN_SAVED).pushButton(NO_BUTTON);
        }
    }

}

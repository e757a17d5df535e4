package com.ur.swing.dialog;

/**
 * Stand-in for the host GUI's dialog types, each with its dialog's component name.
 */
public enum URDialogType {
    MESSAGE("messageDialog");

    private final String dialogName;

    URDialogType(String dialogName) {
        this.dialogName = dialogName;
    }

    public String getDialogName() {
        return dialogName;
    }
}

package com.ur.polyscope.driver.api.dialog;

/**
 * The GUI's dialogs, each with its component name.
 */
public enum DialogName {
    PROGRAM_HAS_NOT_BEEN_SAVED("saveProgramChangesDialog");

    final String componentName;

    DialogName(String componentName) {
        this.componentName = componentName;
    }
}

package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.driver.api.NotEnabled;
import com.ur.swing.number.driver.NumberKeyPadOperator;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import org.netbeans.jemmy.TimeoutExpiredException;
import org.netbeans.jemmy.operators.JPopupMenuOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;

public class ProgramDriverBase extends BaseDriver {

    public static final String CREATE_NEW = "fileManager.createNew.FileManagerButtonFactory";
    public static final String NEW_PROGRAM = "newProgram.ProgramFilePersistence";
    public static final String NO_BUTTON = "no.saveProgramChangesDialog";


    protected ProgramDriverBase(MainScreen mainScreen, String driverShowingComponentName) {
        super(mainScreen, driverShowingComponentName);
    }

    /**
     * The field is cleared before typing so that the old value is replaced, not added to; a
     * negative number is typed with its leading minus sign.
     */
    public NumberKeyPadOperator clearAndType(int number, String numberboxName) {
        NumberKeyPadOperator numberKeyPadOperator = textPicker(numberboxName);
        numberKeyPadOperator.clickClear();
        numberKeyPadOperator.punchInKeypad(Integer.toString(number));
        return numberKeyPadOperator;
    }

    public NumberKeyPadOperator textPicker(String numberboxName){
        JTextFieldOperator numberField = textFieldNamed(numberboxName);
        return clickForNumberPicker(in(numberField));
    }

    private NumberKeyPadOperator clickForNumberPicker(JTextComponentOperator componentOperator){
        // The field gets up to 1 second to become enabled before NotEnabled is thrown, because the
        // picker cannot open on a disabled field.
        if(!Waiting.until(isEnabled(componentOperator), 1, TimeUnit.SECONDS)){
            throw new NotEnabled("TextComponent named '" +componentOperator.getName()  + "' was not enabled when trying to open text picker");
        }
        return new NumberKeyPadOperator((JTextFieldOperator) componentOperator);
    }

    /**
     * Opens a pop-up menu on the named swing menu. Returns the {@link JPopupMenuOperator} for that popup menu.
     * To select an item in the popup menu use {@code pushPopupMenuItem}.
     * The popup menu is looked up by the menu name with .popup appended.
     */
    protected JPopupMenuOperator openMenuDropdown(String menu) {
        // The menu button must already be visible; the popup is not searched for otherwise.
        if (!isShowing(menu)) {
            throw new IllegalStateException(menu + " header menu button is not shown");
        }
        JPopupMenuOperator popupMenuOperator = pushForPopup(menu);
        if (popupMenuOperator == null) {
            //Push the menu again when the popup did not open the first time
            popupMenuOperator = pushForPopup(menu);

        }
        // After two pushes without a popup, the menu counts as broken rather than slow.
        if (popupMenuOperator == null) {
            throw new IllegalStateException(menu + " header popup menu was not open");
        }
        return popupMenuOperator;
    }

    private JPopupMenuOperator pushForPopup(String menu) {
        buttonNamed(menu).push();
        try {
            return popupMenuNamed(menu + ".popup");

        } catch (TimeoutExpiredException ignored) {
            //It might not be showing yet, the caller may push again
            return null;
        }

    }

    JPopupMenuOperator selectNewMenu() {
        return openMenuDropdown(CREATE_NEW);
    }

}

/*
 * Names the components of the contact detection option in the Until node editor; UntilNodeDriver
 * creates this driver after choosing that option.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;

public class UntilContactDetectionDriver extends ProgramDriverBase {

    public static final String SENSITIVITY = "sensitivity.UntilContactDetectionView";
    public static final String USE_RETRACTION = "retraction.UntilContactDetectionView";
    public static final String REVERSE_MOVEMENT = "reverseMovement.UntilContactDetectionView";
    public static final String DECELERATION = "deceleration.UntilContactDetectionView";


    /**
     * Protected, so it is built by UntilNodeDriver.selectContactDetection, which passes its own
     * main screen; SENSITIVITY becomes the base class's component name.
     */
    protected UntilContactDetectionDriver(MainScreen mainScreen) {
        super(mainScreen, SENSITIVITY);
    }


}

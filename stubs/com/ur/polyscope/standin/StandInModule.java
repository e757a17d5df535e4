package com.ur.polyscope.standin;

import com.google.inject.AbstractModule;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.program.ProgramStateHolder;

/**
 * Stand-in for the host GUI's part in making the drivers: starts the stand-in window and binds its
 * main screen and program state; Guice makes everything else from its @Inject constructors.
 */
public class StandInModule extends AbstractModule {

    @Override
    protected void configure() {
        StandInGui gui = StandInGui.start();
        bind(MainScreen.class).toInstance(new MainScreen(gui));
        bind(ProgramStateHolder.class).toInstance(gui.programStateHolder);
    }
}

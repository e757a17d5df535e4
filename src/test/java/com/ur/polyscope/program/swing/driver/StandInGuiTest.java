/*
 * Builds a new injector from StandInModule before each test and disposes its main frame
 * afterwards, so no GUI state carries from one test to the next. Drivers come from that injector
 * through driver(). The other helpers find showing components by name at once, without waiting,
 * and read their state. Only tree() and rows() wait, and they throw if the program tree does not
 * show in time.
 */
package com.ur.polyscope.program.swing.driver;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.standin.StandInModule;
import com.ur.swing.ComponentDriver;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.netbeans.jemmy.operators.ComponentOperator;
import org.netbeans.jemmy.operators.JTreeOperator;

/**
 * Starts a fresh stand-in GUI for each test and takes the drivers from its injector, as callers do.
 */
public abstract class StandInGuiTest {

    protected Injector injector;
    protected MainScreen mainScreen;

    @Before
    public void startGui() {
        // Each test gets its own injector, so drivers from one test never reach another test's
        // GUI.
        injector = Guice.createInjector(new StandInModule());
        mainScreen = injector.getInstance(MainScreen.class);
    }

    @After
    public void disposeGui() {
        ((JFrame) mainScreen.getSource()).dispose();
    }

    protected <T> T driver(Class<T> type) {
        // The driver comes from this test's injector, so it works on the same main screen that the
        // helpers read.
        return injector.getInstance(type);
    }

    /**
     * Leaves the start screen and opens an empty program, whose tree holds only the root row.
     */
    protected void openEmptyProgram() {
        G3ProgramDriver g3 = driver(G3ProgramDriver.class);
        g3.selectProgramRobot();
        g3.selectEmptyProgram();
    }

    protected Component named(String name) {
        // Returns null at once if no showing component has that name. The casting helpers below
        // then fail with a NullPointerException, or with a ClassCastException if the component has
        // another type.
        return ComponentOperator.findComponent((Container) mainScreen.getSource(), ComponentDriver.aComponent(name, ComponentDriver.showing()));
    }

    protected boolean showing(String name) {
        return named(name) != null;
    }

    protected String textOf(String name) {
        return ((JTextField) named(name)).getText();
    }

    protected Object selectedItemOf(String name) {
        return ((JComboBox<?>) named(name)).getSelectedItem();
    }

    protected boolean isSelected(String name) {
        return ((AbstractButton) named(name)).isSelected();
    }

    protected JTreeOperator tree() {
        // The operator constructor waits for the showing tree and throws if it does not appear in
        // time.
        return new JTreeOperator(mainScreen, ComponentDriver.aComponent(ProgramTreeDriver.PROGRAM_TREE, ComponentDriver.showing()));
    }

    /**
     * Only visible rows are listed, in top-down order, each as its last path component's text.
     */
    protected List<String> rows() {
        JTreeOperator tree = tree();
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < tree.getRowCount(); row++) {
            rows.add(tree.getPathForRow(row).getLastPathComponent().toString());
        }
        return rows;
    }

    protected String selectedRow() {
        // String.valueOf turns an empty selection into the text "null" instead of throwing.
        return String.valueOf(tree().getLastSelectedPathComponent());
    }
}

/*
 * Selects program tree nodes in two ways: by text, after waiting for a matching row to appear, or
 * by row index, after a short pause.
 */
package com.ur.polyscope.program.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.swing.tree.TreePath;

import org.netbeans.jemmy.operators.JTreeOperator;

public class ProgramTreeDriver extends ProgramDriverBase {

    public static final String PROGRAM_TREE = "programTree.ProgramPanel";

    @Inject
    public ProgramTreeDriver(MainScreen mainScreen) {
        super(mainScreen, PROGRAM_TREE);
    }


    /**
     * Pushes the first ProgramTree node whose text matches the passed in String,
     * waiting up to five seconds for such a node to appear.
     */

    public void selectProgramNodeByText(final String nodeTextFragment) {
        // Polls for up to five seconds, looking the tree up by name on every poll. A false result
        // leads to the IllegalStateException below instead of a push.
        boolean treeHasNode = Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return treeHasNode(nodeTextFragment);
            }
        }, 5, TimeUnit.SECONDS);

        if (treeHasNode) {
            push(itemMatching(nodeTextFragment, treeNamed(PROGRAM_TREE)));
        } else {
            throw new IllegalStateException("Unable to navigate to tree node named: " + nodeTextFragment);
        }
    }

    /**
     * A negative row from findRow means no visible row matched, so only a result of 0 or more
     * counts as present.
     */
    private boolean treeHasNode(String text) {
        JTreeOperator tree = treeNamed(PROGRAM_TREE);
        return tree.findRow(text) >= 0;

    }

    /**
     * Clicks on the ProgramTree node at the given row.
     */
    public void selectProgramNodeByRow(int rowNum) {
        // Sleeps 200 ms before resolving the path, and an interrupt during the pause is rethrown
        // as a RuntimeException. Rows count only visible nodes, with row 0 the topmost, so
        // collapsed children shift the numbering.
        JTreeOperator treeOperator = treeNamed(PROGRAM_TREE);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new RuntimeException();
        }
        TreePath path = treeOperator.getPathForRow(rowNum);
        treeOperator.clickOnPath(path);
    }

}

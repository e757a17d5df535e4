package com.ur.polyscope.program.nodes;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Stand-in for the host GUI's program tree node: its text, whether it is suppressed, and the card
 * that the GUI shows while it is selected.
 */
public class ProgramNode extends DefaultMutableTreeNode {

    private boolean suppressed;
    private JComponent card;

    public ProgramNode(String text) {
        super(text);
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public JComponent getCard() {
        return card;
    }

    public void setCard(JComponent card) {
        this.card = card;
    }

    @Override
    public String toString() {
        return suppressed ? getUserObject() + " (suppressed)" : String.valueOf(getUserObject());
    }
}

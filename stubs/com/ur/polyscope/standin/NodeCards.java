package com.ur.polyscope.standin;

import com.ur.polyscope.program.nodes.ProgramNode;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Stand-in for the host GUI's node cards.
 */
final class NodeCards {

    private NodeCards() {
    }

    static JComponent cardFor(StandInGui gui, ProgramNode node) {
        return new JPanel();
    }
}

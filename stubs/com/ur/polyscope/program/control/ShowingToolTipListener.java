package com.ur.polyscope.program.control;

/**
 * Stand-in for the host GUI's listener to the play tooltip: told whether pressing play showed the
 * tooltip or skipped it.
 */
public interface ShowingToolTipListener {

    void toolTipShown();

    void toolTipSkipped();
}

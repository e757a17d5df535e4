package com.ur.polyscope.program.monitor;

/**
 * Stand-in for the host GUI's program run state, which is not part of this project.
 */
public enum ProgramState {
    PLAYING, PAUSED, STOPPED
}

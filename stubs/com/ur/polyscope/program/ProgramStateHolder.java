package com.ur.polyscope.program;

import com.ur.polyscope.program.monitor.ProgramState;

/**
 * Stand-in for the host GUI's holder of the program's run state: the stand-in GUI sets it, the
 * drivers read it from other threads.
 */
public class ProgramStateHolder {

    private volatile ProgramState programState = ProgramState.STOPPED;

    public ProgramState getProgramState() {
        return programState;
    }

    public void setProgramState(ProgramState programState) {
        this.programState = programState;
    }
}

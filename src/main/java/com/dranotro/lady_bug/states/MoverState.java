/*
 * Lifecycle of a moving object: start, active, stop, then destroying and destroyed.
 */
package com.dranotro.lady_bug.states;

public enum MoverState {
    START,
    ACTIVE,
    STOP,
    DESTROYING,
    DESTROY
}

/*
 * Lifecycle of a window: start, active, destroying and destroyed.
 */
package com.dranotro.lady_bug.states;

public enum WindowState {
    START,
    ACTIVE,
    DESTROYING,
    DESTROY
}

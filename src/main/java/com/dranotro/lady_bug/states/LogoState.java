/*
 * Logo animation stages, from start through the alpha fades to exit and destroyed.
 */
package com.dranotro.lady_bug.states;

public enum LogoState {
    START,
    ALPHA_DECREASING,
    STOP,
    ALPHA_INCREASING,
    EXIT,
    DESTROYED
}

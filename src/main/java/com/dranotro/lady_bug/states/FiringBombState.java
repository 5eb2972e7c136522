/*
 * Firing-bomb phases, with the same set of values as the counter phases.
 */
package com.dranotro.lady_bug.states;

public enum FiringBombState {
    INCREASE,
    DECREASE,
    MAINTAIN,
    DESTROY,

    TO_MAINTAIN,
    TO_DECREASE,
    TO_INCREASE
}

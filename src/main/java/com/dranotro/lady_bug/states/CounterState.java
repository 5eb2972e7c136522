/*
 * Counter phases, plus TO_ values that name a pending switch to maintain, decrease or increase.
 */
package com.dranotro.lady_bug.states;

public enum CounterState {
    INCREASE,
    DECREASE,
    MAINTAIN,
    DESTROY,

    TO_MAINTAIN,
    TO_DECREASE,
    TO_INCREASE
}

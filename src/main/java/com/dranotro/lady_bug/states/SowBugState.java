/*
 * Stages of the sow bug: maintain, flash, decrease and destroy.
 */
package com.dranotro.lady_bug.states;

public enum SowBugState {
    MAINTAIN,
    FLASH,
    DECREASE,
    DESTROY
}

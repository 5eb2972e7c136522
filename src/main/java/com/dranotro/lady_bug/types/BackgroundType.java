/*
 * The two background variants, first and second.
 */
package com.dranotro.lady_bug.types;

public enum BackgroundType {
    FIRST,
    SECOND
};

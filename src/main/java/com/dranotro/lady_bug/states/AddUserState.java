/*
 * Result of adding a user: either success or the user already exists.
 */
package com.dranotro.lady_bug.states;

public enum AddUserState {
    SUCCESS,
    ALREADY_EXISTS
}

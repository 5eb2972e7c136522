/*
 * Outcomes of adding a friend: success, already a friend, or one of two exception kinds.
 */
package com.dranotro.lady_bug.states;

public enum AddFriendState {
    ADD_FRIEND_SUCCESS,
    ALREADY_FRIEND,
    CLIENT_PROTOCOL_EXCEPTION,
    IOEXCEPTION
}

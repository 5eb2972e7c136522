/*
 * Result of loading server data: success or one of two exception kinds.
 */
package com.dranotro.lady_bug.states;

public enum ServerDataLoadedState {
    SUCCESS,
    CLIENT_PROTOCOL_EXCEPTION,
    IOEXCEPTION
}

/*
 * Outcome of fetching scores: no data, no high scores, success, or one of two exception kinds.
 */
package com.dranotro.lady_bug.states;

public enum ScoreGettingState {
    CANNOT_GET_DATAS,
    NO_HIGHSCORES,
    GOT_DATAS,
    CLIENT_PROTOCOL_EXCEPTION,
    IOEXCEPTION
}

/*
 * Game-loop states, followed by TO_ values and actions that ask for a change of state.
 */
package com.dranotro.lady_bug.states;

public enum GameState {
    START_COUNTING,
    GAME_COUNTING,
    GAME_PLAYING,
    GAME_PAUSE,
    GAME_END,
    GAME_RESUME,
    GAME_RETRY,

    TO_GAME_PAUSE,
    TO_RETRY_MENU,
    TO_GAME_PLAY,
    SHOW_GAME_OVER_ACTIVITY,
    TO_GAME_END
}

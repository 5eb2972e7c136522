/*
 * Kinds of window, from game over and pause to settings, help and wave clear.
 */
package com.dranotro.lady_bug.types;

public enum WindowType {
    GAME_OVER,
    PAUSE,
    MENU,
    CONTROL_SETTING,
    HELP,
    RETRY,
    DEVELOPER_INFO,
    SETTINGS,
    SPEED_SETTING,
    WAVE_CLEAR
};

/*
 * Top-level screen states; each TO_ value asks for a switch to a screen, while SET_TO_ZERO and
 * DONE are button actions that a screen handles.
 */
package com.dranotro.lady_bug.states;

public enum MainState {
    LOGO,
    MAIN_MENU,
    HELP,
    SCORE,
    SETTING,
    CONTROL_SETTING,
    EXIT,
    GAME,
    SET_TO_ZERO,
    DONE,
    INFO,

    TO_LOGO,
    TO_MAIN_MENU,
    TO_GAME,
    TO_SETTING,
    TO_HELP,
    TO_SCORE,
    TO_EXIT,
    TO_INFO,
    TO_DEVELOPER_INFO,

    DEVELOPER_INFO,
    TO_CONTROL_SETTING,
    TO_SPEED_SETTING,
    SPEED_SETTING
}

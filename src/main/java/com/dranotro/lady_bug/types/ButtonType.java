/*
 * Names each on-screen button, covering game control, menus, settings, sound, speed and info
 * links.
 */
package com.dranotro.lady_bug.types;

public enum ButtonType {
    START_GAME,
    PAUSE,
    RESUME,
    RESTART,
    SCORE,
    SETTING,
    SET_TO_ZERO,
    HELP,
    EXIT,
    MAIN_MENU,
    INFO,
    DEVELOPER_HELP,
    GAME_HELP,
    BLOG,
    TWITTER_ID,
    SPEED_SETTING,
    CONTROL_SETTING,
    DONE,
    SOUND,
    SPEED_ADJUST
}

/*
 * Text labels for score, title, pause, setting and speed bar, plus one label for each wave number
 * from 0 to 9.
 */
package com.dranotro.lady_bug.types;

public enum LabelType {
    SCORE,
    MAIN_LEFT_TOP,
    TITLE,
    PAUSE,
    SETTING,
    SPEED_BAR,
    WAVE_0,
    WAVE_1,
    WAVE_2,
    WAVE_3,
    WAVE_4,
    WAVE_5,
    WAVE_6,
    WAVE_7,
    WAVE_8,
    WAVE_9
}

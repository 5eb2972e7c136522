/*
 * A Popup that can also carry a text string, for labels drawn as text rather than from a bitmap.
 */
package com.dranotro.lady_bug.popup;

/**
 * 表示彈窗中的標籤
 */
public class PopupLabel extends Popup {

    private String text;

    public PopupLabel(float x, float y,
                      float targetX, float targetY,
                      int width, int height) {
        super(x, y, targetX, targetY, width, height);
    }

    public PopupLabel(float x, float y,
                      float targetX, float targetY,
                      String text) {
        // Zero width makes rightX and leftX both equal targetX, so text labels move without the
        // bounce overshoot.
        super(x, y, targetX, targetY, 0, 0);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

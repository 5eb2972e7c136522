/*
 * A Popup with nothing added, giving PopupFrameDrawer a distinct mover type to cast to.
 */
package com.dranotro.lady_bug.popup;

/**
 * 彈出框框架
 */
public class PopupFrame extends Popup {

    public PopupFrame(float x, float y,
                      float targetX, float targetY,
                      int width, int height) {
        super(x, y, targetX, targetY, width, height);
    }

}

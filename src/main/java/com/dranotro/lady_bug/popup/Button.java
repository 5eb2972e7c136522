/*
 * A touchable popup element: it keeps a button type and answers hit tests against a box centered
 * on its position, while the sliding and bouncing come from Popup.
 */
package com.dranotro.lady_bug.popup;

import com.dranotro.lady_bug.interfaces.ITouchable;
import com.dranotro.lady_bug.types.ButtonType;

public class Button extends Popup implements ITouchable {

    private ButtonType buttonType;

    public Button(float x, float y,
                  float targetX, float targetY,
                  int width, int height,
                  ButtonType buttonType) {
        super(x, y, targetX, targetY, width, height);
        this.buttonType = buttonType;
    }

    @Override
    public boolean isTouched(int x, int y) {
        // Strict comparisons leave the edges out: centered at x 200 with width 100, only 150 < x <
        // 250 counts as touched.
        int halfWidth = (int) getWidth() / 2;
        int halfHeight = (int) getHeight() / 2;
        return x < getX() + halfWidth && x > getX() - halfWidth
                && y < getY() + halfHeight && y > getY() - halfHeight;
    }

    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType;
    }

    public ButtonType getButtonType() {
        return this.buttonType;
    }

}

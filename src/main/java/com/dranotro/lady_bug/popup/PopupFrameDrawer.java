/*
 * Wraps a PopupFrame whose size comes from the frame bitmap for a window type; one constructor
 * takes a target center, the other centers the frame on the scene.
 */
package com.dranotro.lady_bug.popup;

import android.graphics.Bitmap;

import com.dranotro.lady_bug.abstract_class.RectangularMoverDrawer;
import com.dranotro.lady_bug.bitmap.FrameImageManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.types.WindowType;

public class PopupFrameDrawer extends RectangularMoverDrawer {

    public PopupFrameDrawer(float targetX, float targetY,
                            WindowType windowType) {
        setImage(windowType);
        int width = getImage().getWidth();
        int height = getImage().getHeight();
        // Starting at x = -width/2 puts the frame's right edge on the scene's left edge.
        PopupFrame frame = new PopupFrame(-width / 2.0f, targetY,
                targetX, targetY,
                width, height);
        setMover(frame);
    }

    public PopupFrameDrawer(WindowType windowType) {
        setImage(windowType);
        int width = getImage().getWidth();
        int height = getImage().getHeight();
        int targetX = SceneManager.getSceneWidth() / 2;
        int targetY = SceneManager.getSceneHeight() / 2;
        // Here -width / 2 is integer division, so an odd width rounds toward zero, e.g. 301 gives
        // -150.
        PopupFrame frame = new PopupFrame(-width / 2, targetY,
                targetX, targetY,
                width, height);
        setMover(frame);
    }

    public void setImage(WindowType popupFrameType) {
        Bitmap image = FrameImageManager.getPopupFrameImage(popupFrameType);
        setImage(image);
    }

    public PopupFrame getPopupFrame() {
        // The cast holds because both constructors set a PopupFrame as the mover.
        return (PopupFrame) getMover();
    }
}

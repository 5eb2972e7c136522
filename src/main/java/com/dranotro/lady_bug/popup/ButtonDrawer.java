/*
 * Pairs a Button mover with the bitmap for its type and draws that bitmap centered on the mover's
 * position. The image is loaded before the Button is built because its width and height become the
 * Button's size. A click swaps in another bitmap, and a background thread puts the type's normal
 * bitmap back after a delay.
 */
package com.dranotro.lady_bug.popup;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dranotro.lady_bug.abstract_class.RectangularMoverDrawer;
import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.types.ButtonType;

public class ButtonDrawer extends RectangularMoverDrawer {

    /**
     * 構造函數
     */
    public ButtonDrawer(float x, float y,
                        float targetX, float targetY,
                        ButtonType buttonType) {
        setImage(buttonType);
        int width = getImage().getWidth();
        int height = getImage().getHeight();
        Button button = new Button(x, y, targetX, targetY, width, height,
                buttonType);
        setMover(button);
    }

    /**
     * Starts the button at x = -width, fully past the left edge, already at the target height.
     */
    public ButtonDrawer(float targetX, float targetY, ButtonType buttonType) {
        setImage(buttonType);
        int width = getImage().getWidth();
        int height = getImage().getHeight();
        float x = - width;
        float y = targetY;
        Button button = new Button(x, y, targetX, targetY, width, height,
                buttonType);
        setMover(button);
    }


    @Override
    public void draw(Canvas c) {
        matrix.reset();
        int halfWidth = getImage().getWidth()/2;
        int halfHeight = getImage().getHeight()/2;
        // Shifting by half the image size makes the mover's position the bitmap's center: a 200x80
        // image at (500, 300) is drawn from (400, 260).
        matrix.postTranslate(getMover().getX() - halfWidth,
                getMover().getY() - halfHeight);
        c.drawBitmap(getImage(), matrix, null);
    }


    public void setImage(ButtonType buttonType) {
        Bitmap image = ButtonImageManager.getButtonImage(buttonType);
        setImage(image);
    }

    public void setClickedImage(Bitmap buttonImage) {
        setImage(buttonImage);
        // Each click starts its own thread, so several quick clicks each schedule a restore.
        Thread thread = new Thread(imageClickedRunnable);
        thread.start();
    }

    /**
     * 線程延時後恢復按鈕原本的圖片
     */
    private Runnable imageClickedRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The type is read after the sleep, so a type set during the half second decides which
            // image comes back; an interrupt still restores at once.
            ButtonType buttonType = getButton().getButtonType();
            Bitmap image = ButtonImageManager.getButtonImage(buttonType);
            setImage(image);
        }
    };


    public Button getButton() {
        return (Button) getMover();
    }

    public boolean isTouched(int x, int y) {
        return getButton().isTouched(x, y);
    }
}

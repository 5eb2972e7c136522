/*
 * Draws a PopupLabel either from a label bitmap or as text. The bitmap constructor sizes the label
 * from its image; the text constructor sets no image, which sends draw to the text branch.
 */
package com.dranotro.lady_bug.popup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dranotro.lady_bug.abstract_class.RectangularMoverDrawer;
import com.dranotro.lady_bug.bitmap.LabelImageManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.types.LabelType;

public class PopupLabelDrawer extends RectangularMoverDrawer {

    private Paint paint;

    public PopupLabelDrawer(float targetX, float targetY, LabelType labelType) {
        Bitmap image = LabelImageManager.getPopupLabelImage(labelType);
        setImage(image);
        int width = image.getWidth();
        int height = image.getHeight();
        PopupLabel label = new PopupLabel(-width / 2.0f, targetY,
                targetX, targetY,
                width, height);
        setMover(label);
        initPaint();
    }

    public PopupLabelDrawer(float targetX, float targetY, String text) {
        // Starting a whole scene width to the left keeps text of unmeasured width off screen at
        // first.
        PopupLabel label = new PopupLabel(-SceneManager.getSceneWidth(), targetY,
                targetX, targetY,
                text);
        setMover(label);
        initPaint();
    }

    @Override
    public void draw(Canvas c) {
        if(getImage() == null) {
            // 主y座標 + 文字大小的一半
            // 由于繪制framework以文字底部為基線
            float y = getPopupLabel().getY()
                    + paint.getTextSize() / 2;
            c.drawText(getPopupLabel().getText(), getPopupLabel().getX(), y, paint);
        } else {
            super.draw(c);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true); // 去除鋸齒
        // Stays at 50 until setTextSize changes it.
        paint.setTextSize(50);
    }

    public PopupLabel getPopupLabel() {
        return (PopupLabel) getMover();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
    }
}

/*
 * Builds the pause popup: a frame centered on the scene, then a label and three buttons stacked
 * downward from the frame's top edge.
 */
package com.dranotro.lady_bug.popup;

import android.content.Context;
import android.graphics.Bitmap;

import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.bitmap.LabelImageManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.types.ButtonType;
import com.dranotro.lady_bug.types.LabelType;
import com.dranotro.lady_bug.types.WindowType;

// 暂停窗口
public class PauseWindow extends PopupWindow {

    public PauseWindow(Context context) {
        super(context);

        // 设置框架
        PopupFrameDrawer frameDrawer = new PopupFrameDrawer(WindowType.PAUSE);
        setFrameDrawer(frameDrawer);

        // 设置标签和按钮
        int centerX = SceneManager.getSceneWidth() / 2;
        int centerY = SceneManager.getSceneHeight() / 2;
        int frameHeight = (int) frameDrawer.getPopupFrame().getHeight();
        // The frame is centered on centerY, so this is its top edge.
        int top = centerY - frameHeight/2;

        Bitmap pauseLabelImage = LabelImageManager.getPopupLabelImage(LabelType.PAUSE);
        int pauseLabelImageHeight = pauseLabelImage.getHeight();
        int targetX = centerX;
        // The label's center is one label height below the top; each button then goes one
        // resume-button height lower, e.g. top 240, label 80 and button 100 give 320, 420, 520 and
        // 620.
        int targetY = top + pauseLabelImageHeight;
        addLabel(targetX, targetY, LabelType.PAUSE);

        Bitmap buttonImage = ButtonImageManager.getButtonImage(ButtonType.RESUME);
        int buttonHeight = buttonImage.getHeight();
        targetY += buttonHeight;
        addButton(targetX, targetY, ButtonType.RESUME, false);

        targetY += buttonHeight;
        addButton(targetX, targetY, ButtonType.RESTART, false);

        targetY += buttonHeight;
        addButton(targetX, targetY, ButtonType.MAIN_MENU, false);
    }

}

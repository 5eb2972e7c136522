/*
 * Lays out the main menu: a column of five buttons stacked upward along the right edge, a frame in
 * the bottom-right corner, a label in the top-left corner, a centered title, and exit and sound
 * buttons near the top-right corner. Every position is a target center derived from scene and
 * bitmap sizes.
 */
package com.dranotro.lady_bug.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.bitmap.FrameImageManager;
import com.dranotro.lady_bug.bitmap.LabelImageManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.types.ButtonType;
import com.dranotro.lady_bug.types.LabelType;
import com.dranotro.lady_bug.types.WindowType;

public class MenuWindow extends PopupWindow {

    public MenuWindow(Context context) {
        super(context);

        // 设置按钮
        Bitmap scoreImage = ButtonImageManager.getButtonImage(ButtonType.SCORE);
        int buttonWidth = scoreImage.getWidth();
        int buttonHeight = scoreImage.getHeight();
        // Every button in the column takes the score image's size; the first, INFO, sits flush
        // right with its bottom one tenth of the scene height above the scene bottom.
        float targetX = SceneManager.getSceneWidth() - buttonWidth/2.0f;
        float targetY = SceneManager.getSceneHeight() - buttonHeight/2.0f - SceneManager.getSceneHeight()/10.0f;
        addButton(targetX, targetY, ButtonType.INFO, false);

        // Each following button moves up one button height, so the column reads START_GAME, HELP,
        // SETTING, SCORE, INFO from top to bottom.
        targetY -= buttonHeight;
        addButton(targetX, targetY, ButtonType.SCORE, false);

        targetY -= buttonHeight;
        addButton(targetX, targetY, ButtonType.SETTING, false);

        targetY -= buttonHeight;
        addButton(targetX, targetY, ButtonType.HELP, false);

        targetY -= buttonHeight;
        addButton(targetX, targetY, ButtonType.START_GAME, false);

        // 设置框架
        Bitmap rightBottomImage = FrameImageManager.menuFrameImage;
        int rightBottomImageWidth = rightBottomImage.getWidth();
        int rightBottomImageHeight = rightBottomImage.getHeight();
        targetX = SceneManager.getSceneWidth()
                - rightBottomImageWidth/2;
        targetY = SceneManager.getSceneHeight() - rightBottomImageHeight/2;
        PopupFrameDrawer frameDrawer = new PopupFrameDrawer(targetX, targetY, WindowType.MENU);
        setFrameDrawer(frameDrawer);

        // 添加左上角图片
        Bitmap leftTopImage = LabelImageManager.mainLeftTopLabelImage;
        int leftTopImageWidth = leftTopImage.getWidth();
        int leftTopImageHeight = leftTopImage.getHeight();

        targetX = leftTopImageWidth / 2;
        targetY = leftTopImageHeight / 2;
        addLabel(targetX, targetY, LabelType.MAIN_LEFT_TOP);

        int titleHeight = LabelImageManager.titleLabelImage.getHeight();
        targetX = SceneManager.getSceneWidth() / 2;
        // The title's center sits one title height down, leaving half a title height above its top
        // edge.
        targetY = titleHeight;
        addLabel(targetX, targetY, LabelType.TITLE);

        // 添加退出按钮
        Bitmap exitImage = ButtonImageManager.getButtonImage(ButtonType.EXIT);
        int exitWidth = exitImage.getWidth();
        int exitHeight = exitImage.getHeight();
        // With exitWidth 100 the exit button's center is 70 in from the right edge; the sound
        // button then moves left by 100 + 100/5 = 120, leaving a fifth of a width between the two.
        targetX = SceneManager.getSceneWidth() - exitWidth * 7 / 10;
        targetY = exitHeight * 7 / 10;
        addButton(targetX, targetY, ButtonType.EXIT, false);

        targetX -= exitWidth/5 + exitWidth;
        // Only the sound button passes true as the last argument.
        addButton(targetX, targetY, ButtonType.SOUND, true);

    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
    }
}

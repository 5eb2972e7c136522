/*
 * Builds the control settings popup: a frame resting on the scene's bottom edge, two buttons side
 * by side near the bottom, and a settings label at the top, each placed by a target center worked
 * out from scene and image sizes.
 */
package com.dranotro.lady_bug.popup;

import android.content.Context;
import android.graphics.Bitmap;

import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.bitmap.FrameImageManager;
import com.dranotro.lady_bug.bitmap.LabelImageManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.types.ButtonType;
import com.dranotro.lady_bug.types.LabelType;
import com.dranotro.lady_bug.types.WindowType;

// 控制設定界面
public class ControlSettingWindow extends PopupWindow {

    public ControlSettingWindow(Context context) {
        super(context);
        int sceneWidth = SceneManager.getSceneWidth();
        int sceneHeight = SceneManager.getSceneHeight();
        int halfSceneWidth = sceneWidth/2;

        // 設置框架背景
        Bitmap settingFrame = FrameImageManager.controlSettingFrameImage;
        int settingFrameHeight = settingFrame.getHeight();

        int targetX = halfSceneWidth;
        // Half the frame height above the bottom puts the frame's lower edge on the scene's
        // bottom.
        int targetY = sceneHeight - settingFrameHeight/2;
        PopupFrameDrawer frameDrawer = new PopupFrameDrawer(targetX, targetY, WindowType.CONTROL_SETTING);
        setFrameDrawer(frameDrawer);

        // 設置重設按鈕
        Bitmap settingButtonImage = ButtonImageManager.getButtonImage(ButtonType.SET_TO_ZERO);
        int buttonWidth = settingButtonImage.getWidth();
        int buttonHeight = settingButtonImage.getHeight();
        // Both buttons use the reset image's size and sit half a width either side of the middle,
        // one tenth of the scene height up; scene 1920x1080 and button 200x80 give x 860 and 1060,
        // y 932.
        targetX = halfSceneWidth - buttonWidth/2;
        targetY = sceneHeight - sceneHeight/10 - buttonHeight/2;
        addButton(targetX, targetY, ButtonType.SET_TO_ZERO, false);

        // 設置結束按鈕
        targetX = halfSceneWidth + buttonWidth/2;
        addButton(targetX, targetY, ButtonType.DONE, false);

        // 設置標籤
        int settingLabelImageHeight = LabelImageManager.settingLabelImage.getHeight();
        targetX = halfSceneWidth;
        // Half the label height puts the label's top edge on the top of the scene.
        targetY = settingLabelImageHeight/2;
        addLabel(targetX, targetY, LabelType.SETTING);
    }


}

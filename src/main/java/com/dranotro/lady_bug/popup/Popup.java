/*
 * Moves a popup element with a bounce. init places it off the left edge at the target height and
 * sends it right; it overshoots targetX by a tenth of its width, reverses, and stops on targetX as
 * ACTIVE. destroy sends it left to a tenth of a width short of targetX, then reverses it rightward
 * until it has passed the scene's right edge and becomes DESTROY.
 */
package com.dranotro.lady_bug.popup;

import com.dranotro.lady_bug.abstract_class.RectangularMover;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.states.MoverState;

/**
 * 實現對彈出框的移動控制
 */
public class Popup extends RectangularMover {
    // 移動時間
    private int time = 3;
    private float targetX;
    private float targetY;
    // 用于实现弹跳效果
    private float rightX;
    private float leftX;
    private float initialSpeed;
    // 用于标识弹跳状态
    private boolean isTurned;

    public Popup(float x, float y,
                 float targetX, float targetY,
                 int width, int height) {
        super(x, y, width, height);
        this.targetX = targetX;
        this.targetY = targetY;
        // 弹跳宽度
        float diff = width / 10.0f;
        rightX = targetX + diff;
        leftX = targetX - diff;
        // Speed per move is the distance from the start x to rightX over time: width 100, targetX
        // 500 and x -50 give rightX 510, leftX 490 and speed 560/3, about 186.7.
        initialSpeed = (rightX - x) / time;
    }

    @Override
    public void move() {
        // 位置移动
        super.move();

        switch (getState()) {
            // 启动状态
            case START:
                // 到达弹跳最右侧位置后折返至目标位置
                if (isTurned) {
                    if (getX() <= targetX) {
                        // Snapping to targetX hides any overshoot from the last step.
                        setX(targetX);
                        setSpeed(0, 0);
                        setState(MoverState.ACTIVE);
                    }
                } else {
                    if (getX() >= rightX) {
                        setX(rightX);
                        isTurned = true;
                        setSpeed(-initialSpeed, 0);
                    }
                }
                break;
            case DESTROYING:
                // 到达弹跳最左侧位置后折返并移出屏幕
                if (isTurned) {
                    // Destroying finishes only once the left edge, x minus half the width, is past
                    // the scene width.
                    if (getX() - getWidth()/2.0f > SceneManager.getSceneWidth()) {
                        setState(MoverState.DESTROY);
                    }
                } else {
                    if (getX() <= leftX) {
                        setX(leftX);
                        setSpeed(initialSpeed, 0);
                        isTurned = true;
                    }
                }
                break;
            case ACTIVE:
            case STOP:
            case DESTROY:
            default:
                break;
        }
    }

    @Override
    public void init() {
        super.init();
        isTurned = false;
        setX(-getWidth());
        setY(targetY);
        setSpeed(initialSpeed, 0);
    }

    /**
     * 开始执行销毁流程
     */
    public void destroy() {
        isTurned = false;
        setState(MoverState.DESTROYING);
        setSpeed(-initialSpeed, 0);
    }

    public float getTargetX() {
        return targetX;
    }

    public void setTargetX(float targetX) {
        this.targetX = targetX;
    }

    public float getTargetY() {
        return targetY;
    }

    public void setTargetY(float targetY) {
        this.targetY = targetY;
    }
}

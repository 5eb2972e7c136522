/*
 * Runs a bomb's life as a state machine. The bomb grows from nothing to full radius, holds for a
 * while, shrinks back to zero and then marks itself DESTROY, spinning on every update. Scale sets
 * the radius here and the drawn size in FiringBombDrawer. init sets every timing and the spin from
 * the speed preference, so setters that tune a bomb only last if they are called after init.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.TimeManager;
import com.dranotro.lady_bug.states.FiringBombState;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.types.FiringItemType;

public class FiringBomb extends FiringItem
{
    public static final float START_SCALE = 0f;
    public static final float DEFAULT_ROTATING_SPEED = 15f;
    public static final int TIME_TO_STOP_INCREASING = 500;
    public static final int TIME_TO_DECREASE = 1000;
    
    /**
     * Public and static, so all bombs share it; every init rewrites it.
     */
    public static float ROTATING_SPEED;
    
    /**
     * Counts only the time spent in MAINTAIN.
     */
    protected long time;
    
    /**
     * Scale change per time unit: positive while growing, zero while holding and negative while
     * shrinking.
     */
    protected float addingScale;
    private float scale;
    private float initialRadius;
    private float rotatingSpeed;
    
    protected int timeToStopIncreasing;
    protected int timeToDecrease;
    
    
    protected FiringBombState firingBombState;

    public FiringBomb(FiringItemType firingItemType, float radius)
    {
        super(firingItemType, radius);
        
        initialRadius = radius;
    }

    @Override
    public void init()
    {
        super.init();
        
        float speed = PreferenceManager.getInstance().getSpeed();
        
        ROTATING_SPEED = DEFAULT_ROTATING_SPEED * speed;
        
        setSpeed(0, 0);
        
        time = 0;
        scale = START_SCALE;
        
        // Durations shrink as the speed preference grows. Speed 2 gives 250 to grow and 500 to
        // hold, and the int cast truncates, so speed 3 gives 166 to grow.
        timeToStopIncreasing = (int) (TIME_TO_STOP_INCREASING / speed);
        timeToDecrease = (int) (TIME_TO_DECREASE / speed);
        
        addingScale = 1f / timeToStopIncreasing;
        // This overwrites any earlier setRotatingSpeed value, just as the line above overwrites
        // any earlier setTimeToDecrease value.
        rotatingSpeed = ROTATING_SPEED;
        firingBombState = FiringBombState.TO_INCREASE;
    }
    
    private void addScale()
    {
        scale += addingScale * TimeManager.getDiffTime();
        // The radius follows the scale, so the bomb's size grows and shrinks with it.
        setRadius(initialRadius * scale);
    }
    
    
    @Override
    public void update()
    {
        // Rotation advances a fixed step per update rather than per time unit, including during
        // the one-step TO_ states.
        setRotation(getRotation() + rotatingSpeed);

        switch (firingBombState)
        {
        case INCREASE:
            addScale();
            
            // Clamping to exactly 1 removes any overshoot from a large time step before the hold
            // begins.
            if (scale >= 1)
            {
                scale = 1;
                setRadius(initialRadius);
                firingBombState = FiringBombState.TO_MAINTAIN;
            }
            break;

        case DECREASE:
            addScale();
            
            if (scale <= 0)
            {
                scale = 0;
                setRadius(0);
                firingBombState = FiringBombState.DESTROY;
            }
            break;
            
        case MAINTAIN:
            time += TimeManager.getDiffTime();
            
            if (time >= timeToDecrease)
                firingBombState = FiringBombState.TO_DECREASE;
            break;
            
        case DESTROY:
            // The bomb stays in this state and sets DESTROY again on every further update.
            setState(MoverState.DESTROY);
            break;
            
        // Each TO_ state sets the scale step and moves on in a single update without changing the
        // scale, so every phase change costs one update of no growth.
        case TO_MAINTAIN:
            addingScale = 0;
            firingBombState = FiringBombState.MAINTAIN;
            break;
            
        case TO_DECREASE:
            // This uses the same rate as growth, so shrinking takes as long as growing.
            addingScale = -1f / timeToStopIncreasing;
            firingBombState = FiringBombState.DECREASE;
            break;
            
        case TO_INCREASE:
            setRadius(0);
            addingScale = 1f / timeToStopIncreasing;
            firingBombState = FiringBombState.INCREASE;
            break;
            
        }
        
    }

    public float getScale()
    {
        return scale;
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public void setRotatingSpeed(float rotatingSpeed)
    {
        this.rotatingSpeed = rotatingSpeed;
    }

    public void setTimeToDecrease(int timeToDecrease)
    {
        this.timeToDecrease = timeToDecrease;
    }

    public long getTime()
    {
        return time;
    }
}

/*
 * Owns the single player ship and its knife shield. It creates the SpaceShip with a radius of half
 * the ship image width and resets both the ship and the shield on init. The shield is updated and
 * drawn only while its state is not DESTROY. activateKnifeShield either restarts the shield or
 * extends its time. Other managers reach the ship and shield through getInstance, getSpaceShip,
 * getMover and getKnifeShield.
 */
package com.dranotro.lady_bug.game_objects;

import android.graphics.Canvas;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.bitmap.GameObjectImageManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.game_objects.firing_items.FiringKnifeShieldDrawer;
import com.dranotro.lady_bug.states.MoverState;

public class SpaceShipDrawer extends CircularMoverDrawer
{
    private static SpaceShipDrawer spaceShipDrawer;
    
    private FiringKnifeShieldDrawer knifeShield;
    private SoundManager soundManager;

    public static SpaceShipDrawer getInstance()
    {
        if (spaceShipDrawer == null)
            spaceShipDrawer = new SpaceShipDrawer();
        
        return spaceShipDrawer;
    }
    
    private SpaceShipDrawer()
    {
        super();
        
        setImage(GameObjectImageManager.spaceShipImage);

        float radius = getImage().getWidth() / 2f;
        SpaceShip spaceShip = new SpaceShip(radius);
        setMover(spaceShip);
        
        knifeShield = new FiringKnifeShieldDrawer(this);
        
        soundManager = SoundManager.getInstance(MainActivity.context);
        
        // The constructor ends with init, so the ship starts ACTIVE with its shield off.
        init();
    }
    
    @Override
    public void init()
    {
        getMover().init();
        getMover().setState(MoverState.ACTIVE);
        // DESTROY is the shield's off state; this class and the enemy collision check both treat
        // it as inactive.
        knifeShield.getFiringKnifeShieldItem().setState(MoverState.DESTROY);
    }
    
    public SpaceShip getSpaceShip()
    {
        return (SpaceShip) getMover();
    }
    
    @Override
    public void update()
    {
        super.update();
        
        if (knifeShield.getMover().getState() != MoverState.DESTROY)
            knifeShield.update();
    }
    
    @Override
    public void draw(Canvas c)
    {
        // The shield is drawn before the ship, so the ship appears on top of it.
        if (knifeShield.getMover().getState() != MoverState.DESTROY)
            knifeShield.draw(c);
        
        super.draw(c);
        
    }
    
    public void activateKnifeShield()
    {
        // The sound plays on every activation, whether the shield starts or is extended.
        soundManager.play(SoundManager.knifeShieldSound, 0, 2);
        
        // An inactive shield is restarted with init; an active one keeps running and gets
        // addLastingTime instead.
        if (knifeShield.getFiringKnifeShieldItem().getState() == MoverState.DESTROY)
            knifeShield.init();
        else
            knifeShield.addLastingTime();
    }

    public FiringKnifeShieldDrawer getKnifeShield()
    {
        return knifeShield;
    }
}

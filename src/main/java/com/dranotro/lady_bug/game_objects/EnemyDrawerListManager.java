/*
 * Keeps the live enemy list for a level, spawning batches from EnemyPool on a randomised timer and
 * resolving each enemy's collisions every frame. update adds elapsed time to a counter that
 * checkState spends on spawns. It also moves each enemy and returns it to the pool when it leaves
 * the bounds or is hit by the knife shield or a firing item. An enemy that reaches the ship ends
 * the game instead. Killed enemies go to DyingEnemyDrawerListManager for their death effect and
 * add to the score. The firing item list comes from FiringItemDrawerListManager, and the ship
 * comes from the SpaceShipDrawer singleton.
 */
package com.dranotro.lady_bug.game_objects;

import android.graphics.Canvas;

import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.controller.TimeManager;
import com.dranotro.lady_bug.game_objects.firing_items.FiringItem;
import com.dranotro.lady_bug.game_objects.firing_items.FiringItemDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringItemDrawerListManager;
import com.dranotro.lady_bug.game_objects.firing_items.FiringKnifeShieldDrawer;
import com.dranotro.lady_bug.interfaces.IDrawerListManagable;
import com.dranotro.lady_bug.pool.EnemyPool;
import com.dranotro.lady_bug.states.GameState;
import com.dranotro.lady_bug.states.MoverState;

import java.util.ArrayList;
import java.util.List;

public class EnemyDrawerListManager implements IDrawerListManagable
{
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static EnemyDrawerListManager enemyDrawerListManager;
    
    /**
     * Time gathered since the last spawn, in TimeManager.getDiffTime units; checkState subtracts
     * each spent delay, so leftover time carries over to the next spawn.
     */
    private int time;
    private SpaceShipDrawer spaceShipDrawer = SpaceShipDrawer.getInstance();
    /**
     * Taken once from FiringItemDrawerListManager; update checks every enemy against these items.
     */
    private List<FiringItemDrawer> firingItemDrawers;
    private DyingEnemyDrawerListManager dyingEnemyDrawersManager;
    private List<EnemyDrawer> enemyDrawers;
    private EnemyPool enemyPool;
    private SoundManager soundManager;
    
    public static EnemyDrawerListManager getInstance()
    {
        if (enemyDrawerListManager == null)
            enemyDrawerListManager = new EnemyDrawerListManager();
        
        return enemyDrawerListManager;
    }

    private EnemyDrawerListManager()
    {
        super();
        
        firingItemDrawers = FiringItemDrawerListManager.getInstance().getFiringItemDrawers();
        dyingEnemyDrawersManager = DyingEnemyDrawerListManager.getInstance();
        enemyDrawers = new ArrayList<EnemyDrawer>();
        enemyPool = EnemyPool.getInstance();
        soundManager = SoundManager.getInstance(MainActivity.context);
    }
    
    @Override
    public void start()
    {
        // Because time starts at one full base delay, the first batch only waits for the random
        // extra part of the delay drawn in checkState.
        time = (int) GameDataManager.getEnemyMakingDelay();
    }

    private void makeEnemy()
    {
        // The batch size is read again on each pass. A null from the pool means none is free and
        // that slot is skipped, so a batch can come up short.
        for (int i = 0; i < GameDataManager.getNumOfMakingEnemies(); i++)
        {
            EnemyDrawer enemyDrawer = (EnemyDrawer) enemyPool.getObject();
            
            if (enemyDrawer != null)
            {
                Enemy enemy = enemyDrawer.getEnemy();
                // The target is the ship's position at spawn time; nothing here updates it
                // afterwards.
                enemy.setTarget(spaceShipDrawer.getMover().getX(), spaceShipDrawer.getMover().getY());
                enemyDrawers.add(enemyDrawer);
            }
        }
        
    }
    
    private long getEnemyMakingDelay()
    {
        // Gives a value from the base delay up to just under twice it; a base of 1000 gives 1000
        // to 1999, since Math.random() stays below 1.
        return GameDataManager.getEnemyMakingDelay() + (long) (Math.random() * GameDataManager.getEnemyMakingDelay());
    }

    @Override
    public void update()
    {
        time += TimeManager.getDiffTime();
        
        EnemyDrawer enemyDrawer;
        Enemy enemy;
        // From the end, so that removing an enemy moves none that are still to come.
        for (int i = enemyDrawers.size() - 1; i >= 0; i--)
        {
            enemyDrawer = enemyDrawers.get(i);
            enemy = enemyDrawer.getEnemy();
            
            // Enemies already marked DESTROY are skipped here but not removed.
            if (enemy.getState() != MoverState.DESTROY)
            {
                enemyDrawer.update();
                
                if (enemy.isOutOfBound())
                {
                    // Leaving the bounds only recycles the enemy; it gives no score and no death
                    // effect.
                    enemyDrawers.remove(enemyDrawer);
                    enemyPool.saveObject(enemyDrawer);
                }
                else if (!isCollidedWithKnifeShiled(enemyDrawer, enemy) && 
                        !isCollidedWithFiringItems(enemyDrawer, enemy) &&
                        enemy.isCollidedWith(spaceShipDrawer.getMover()))
                {
                    soundManager.play(SoundManager.ladyBugDieSound, 0, 2);
                    spaceShipDrawer.getMover().setState(MoverState.DESTROY);
                    // Returning at once skips the remaining enemies for this frame after the
                    // game-ending state is set.
                    GameDataManager.setCurrentGameState(GameState.TO_GAME_END);
                    return;
                }
            }
        }
        
    }

    @Override
    public void checkState()
    {
        // A new random delay is drawn on every call, so the threshold moves from frame to frame
        // until a spawn happens; at most one batch is made per call even if time covers several
        // delays.
        long makingDelay = getEnemyMakingDelay();
        if (time >= makingDelay)
        {
            time -= makingDelay;
            makeEnemy();
        }
    }
    
    private boolean isCollidedWithFiringItems(EnemyDrawer enemyDrawer, Enemy enemy)
    {
        boolean collided = false;
        
        FiringItemDrawer firingItemDrawer;
        FiringItem firingItem;
        int firingItemSize = firingItemDrawers.size();
        for (int i = 0; i < firingItemSize; i++)
        {
            firingItemDrawer = firingItemDrawers.get(i);
            firingItem = firingItemDrawer.getFiringItem();
            
            // Only the first item hit counts, and this method leaves the firing item itself
            // unchanged.
            if (enemy.isCollidedWith(firingItem))
            {
                killEnemy(enemyDrawer);
                
                collided = true;
                
                break;
            }
        }
        
        return collided;
    }
    
    private boolean isCollidedWithKnifeShiled(EnemyDrawer enemyDrawer, Enemy enemy)
    {
        boolean collided = false;
        FiringKnifeShieldDrawer knifeShieldDrawer = spaceShipDrawer.getKnifeShield();
            
        // A shield in DESTROY state is inactive and kills nothing.
        if (knifeShieldDrawer.getFiringKnifeShieldItem().getState() != MoverState.DESTROY && 
                enemy.isCollidedWith(knifeShieldDrawer.getFiringItem()))
        {
            killEnemy(enemyDrawer);
            collided = true;
        }
            
        return collided;
    }
    
    private void killEnemy(EnemyDrawer enemyDrawer)
    {
        Enemy enemy = enemyDrawer.getEnemy();
        // Position is read first so the death effect appears where the enemy was.
        float x = enemy.getX();
        float y = enemy.getY();
        enemy.setState(MoverState.DESTROY);
        dyingEnemyDrawersManager.add(x, y);
        enemyPool.saveObject(enemyDrawer);
        // Removing by object inside update's backward loop leaves the entries still to visit in
        // place, because the removed one sits at the current index.
        enemyDrawers.remove(enemyDrawer);
        GameDataManager.addScore();
    }

    @Override
    public void draw(Canvas c)
    {
        int size = enemyDrawers.size();
        EnemyDrawer enemy;
        
        for (int i = 0; i < size; i++)
        {
            enemy = enemyDrawers.get(i);
            enemy.draw(c);
        }
    }
    
    public List<EnemyDrawer> getEnemyDrawers()
    {
        return enemyDrawers;
    }

    @Override
    public void end()
    {
        
    }

    @Override
    public void init()
    {
        // Returns every active enemy to the pool and empties the list for a fresh round.
        for (EnemyDrawer enemyDrawer : enemyDrawers)
        {
            enemyPool.saveObject(enemyDrawer);
        }
        
        enemyDrawers.clear();
    }
}

/*
 * Turns picked-up items into firing objects by taking drawers from per-type pools, placing them at
 * a position and adding them to the shared drawer list from FiringItemDrawerListManager. When a
 * drawer is finished, saveFiringItem puts it back into the pool that matches its firing item type.
 * makeFiringItem dispatches on the item type, and isAvailableItem lets a caller check a pool
 * before firing. Drawers are never discarded: a drawer leaves its pool's list while it is in
 * flight and rejoins that list when saved. The pools and the sound manager are singletons, fetched
 * when the factory is first built.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.game_objects.SpaceShip;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringBabyBugBullet;
import com.dranotro.lady_bug.game_objects.firing_items.FiringBabyBugBulletDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringBeeMissileDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringBombDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringFlowerBombDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringGuidedMissileDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringItem;
import com.dranotro.lady_bug.game_objects.firing_items.FiringItemDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringItemDrawerListManager;
import com.dranotro.lady_bug.game_objects.firing_items.FiringSowBugDrawer;
import com.dranotro.lady_bug.game_objects.items.Item;
import com.dranotro.lady_bug.types.FiringItemType;
import com.dranotro.lady_bug.types.ItemType;

import java.util.List;

/**
 * 발사 아이템을 생성하기 위한 클래스.
 * 따로 지우지 않고 필요한 게임 오브젝트만 pool에 저장만 진행
 */

public class FiringItemFactory {
    public static final float ROTATING_SPEED_OF_FLOWER_BOMB = 5;
    public static final int TIME_TO_DECREASE_OF_FLOWER_BOMB = 40;

    /////////////// APPLY SINGLETON PATTEN ///////////////
    private FiringItemFactory(){
    }

    private static FiringItemFactory firingItemFactory;

    /**
     * Creates the factory on the first call. Its field initializers then fetch each pool's
     * singleton, which builds and fills any pool that does not exist yet.
     */
    public static FiringItemFactory getInstance(){
        if (firingItemFactory == null){
            firingItemFactory = new FiringItemFactory();
        }
        return firingItemFactory;
    }

    ////////////////////////////////////////////////////

    // ====== pool ======
    private GuidedMissilePool guidedMissilePool = GuidedMissilePool.getInstance();
    private FlowerBombPool flowerBombPool = FlowerBombPool.getInstance();
    private LeafBombPool leafBombPool = LeafBombPool.getInstance();
    private BeeMissilePool beeMissilePool = BeeMissilePool.getInstance();
    private BabyBugBulletPool babyBugBulletPool = BabyBugBulletPool.getInstance();
    private SowBugPool sowBugPool = SowBugPool.getInstance();

    // ====== manager ======
    private SoundManager soundManager = SoundManager.getInstance(MainActivity.context);

    /**
     * Resets only the baby bug bullet pool; the other pools keep whatever drawers they currently
     * hold.
     */
    public void init(){
        babyBugBulletPool.init();
    }

    /**
     * Every branch except knife shield draws from a pool, and an empty pool means nothing is
     * added. A caller who needs to know in advance should call isAvailableItem first. Knife shield
     * only calls activateKnifeShield on the ship drawer and touches no pool.
     */
    public void makeFiringItem(Item item){
        List<FiringItemDrawer> firingItemDrawers =
                FiringItemDrawerListManager.getInstance().getFiringItemDrawers();

        switch (item.getItemType()){
            case GUIDED_MISSILE:
                makeGuidedMissile(item, firingItemDrawers);
                break;
            case FLOWER_BOMB:
                makeFlowerBomb(item, firingItemDrawers);
                break;
            case KNIFE_SHIELD:
                SpaceShipDrawer.getInstance().activateKnifeShield();
                break;
            case BEE_MISSILE:
                makeBeeMissile(item, firingItemDrawers);
                break;
            case SOW_BUG:
                makeSowBug(item, firingItemDrawers);
                break;

            // baby bug bullet은 pool에 탄을 채운 뒤, 생성 핸들러를 시작한다.
            case BABY_BUG_BULLET:
                babyBugBulletPool.addBabyBugBullets();
                FiringItemDrawerListManager.getInstance().startBabyBugBulletMakeHandler();
                break;
        }
    }

    /** 해당 아이템 타입의 pool에 사용 가능한 오브젝트가 있는지 확인한다. */
    public boolean isAvailableItem(ItemType type){
        // Knife shield needs no pool, so it is always available. Guided missiles need three free
        // drawers per firing (see GuidedMissilePool). Any ItemType not listed falls through to
        // false.
        switch (type){
            case GUIDED_MISSILE:
                return guidedMissilePool.isAvailable();
            case FLOWER_BOMB:
                return flowerBombPool.isAvailable();
            case KNIFE_SHIELD:
                return true;
            case BEE_MISSILE:
                return beeMissilePool.isAvailable();
            case SOW_BUG:
                return sowBugPool.isAvailable();
            case BABY_BUG_BULLET:
                return babyBugBulletPool.isAvailable();
        }
        return false;
    }

    private void makeBeeMissile(Item item,
                                List<FiringItemDrawer> firingItemDrawers) {
        // A null result means the pool had nothing to lend, and this firing is skipped without any
        // signal to the caller.
        FiringBeeMissileDrawer firingBeeMissileDrawer = (FiringBeeMissileDrawer)beeMissilePool.getObject();
        if (firingBeeMissileDrawer != null) {
            firingBeeMissileDrawer.init(item.getX(), item.getY());
            firingItemDrawers.add(firingBeeMissileDrawer);
        }
    }

    private void makeFlowerBomb(Item item, List<FiringItemDrawer> firingItemDrawers) {
        FiringFlowerBombDrawer flowerBombDrawer =
                (FiringFlowerBombDrawer)flowerBombPool.getObject();
        if (flowerBombDrawer != null){
            // getObject has already run the drawer's no-argument init; this init(x, y) then places
            // the drawer at the item's position.
            flowerBombDrawer.init(item.getX(), item.getY());
            firingItemDrawers.add(flowerBombDrawer);
        }
    }

    private void makeGuidedMissile(Item item, List<FiringItemDrawer> firingItemDrawers) {
        // Each firing takes NUM_OF_MAKING_MISSILES drawers, all starting at the same item
        // position. With 20 drawers in the pool, one firing leaves 17. If fewer than three remain,
        // the loop still adds as many as it gets, because the empty tries return null.
        for (int i = 0; i < GuidedMissilePool.NUM_OF_MAKING_MISSILES; i++) {
            FiringGuidedMissileDrawer firingGuidedMissileDrawer =
                    (FiringGuidedMissileDrawer) guidedMissilePool.getObject();

            if (firingGuidedMissileDrawer != null) {
                firingGuidedMissileDrawer.init(item.getX(), item.getY());
                firingItemDrawers.add(firingGuidedMissileDrawer);
            }
        }
    }

    private void makeSowBug(Item item, List<FiringItemDrawer> firingItemDrawers){
        FiringSowBugDrawer firingSowBugDrawer =
                (FiringSowBugDrawer) sowBugPool.getObject();

        if (firingSowBugDrawer != null){
            firingSowBugDrawer.init(item.getX(), item.getY());
            firingItemDrawers.add(firingSowBugDrawer);
        }
    }



    /**
     * Launches one baby bug bullet from the ship's current position and copies the ship's x and y
     * speed onto the bullet. It returns false without playing a sound when the pool is empty.
     * Otherwise it adds the bullet, plays the baby bug sound and returns true.
     */
    public boolean makeBabyBugBullet(List<FiringItemDrawer> firingItemDrawers) {
        FiringBabyBugBulletDrawer babyBugBulletDrawer =
                (FiringBabyBugBulletDrawer)babyBugBulletPool.getObject();

        if (babyBugBulletDrawer == null) {
            return false;
        } else {
            // babyBugBullet 속도 조절을 위한 코드
            SpaceShip spaceShip = SpaceShipDrawer.getInstance().getSpaceShip();
            FiringBabyBugBullet firingBabyBugBullet = babyBugBulletDrawer.getFiringBabyBugBullet();

            babyBugBulletDrawer.init(spaceShip.getX(), spaceShip.getY());
            firingBabyBugBullet.setSpeed(spaceShip.getSpeedX(), spaceShip.getSpeedY());

            firingItemDrawers.add(babyBugBulletDrawer);
            soundManager.play(SoundManager.babyBugSound, 0, 1);
        }
        return true;
    }

    /**
     * Places a leaf bomb at another firing item's position rather than at a picked-up item. Unlike
     * the item-driven make methods, it reports its outcome: false when the leaf bomb pool has no
     * drawer left.
     */
    public boolean makeLeafBomb(FiringItem item, List<FiringItemDrawer> firingItemDrawers) {
        FiringBombDrawer firingLeafBombDrawer =
                (FiringBombDrawer) leafBombPool.getObject();

        if (firingLeafBombDrawer != null) {
            firingLeafBombDrawer.init(item.getX(), item.getY());
            firingItemDrawers.add(firingLeafBombDrawer);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Routes a finished drawer back to the pool of its firing item type. For the flower bomb,
     * guided missile and leaf bomb pools, this also stops the looping sound once the pool is full
     * again. A type with no case here is not returned to any pool.
     */
    public void saveFiringItem(FiringItemDrawer firingItemDrawer){
        FiringItemType firingItemType = firingItemDrawer.getFiringItem().getFiringItemType();
        switch (firingItemType){
            case GUIDED_MISSILE:
                guidedMissilePool.saveObject(firingItemDrawer);
                break;
            case FLOWER_BOMB:
                flowerBombPool.saveObject(firingItemDrawer);
                break;
            case LEAF_BOMB:
                leafBombPool.saveObject(firingItemDrawer);
                break;
            case BEE_MISSILE:
                beeMissilePool.saveObject(firingItemDrawer);
                break;
            case BABY_BUG_BULLET:
                babyBugBulletPool.saveObject(firingItemDrawer);
                break;
            case SOW_BUG:
                sowBugPool.saveObject(firingItemDrawer);
        }
    }
}

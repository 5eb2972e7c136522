/*
 * Picks a random item type, limited by the player's item level and by which items the factory
 * reports as available. The level stored in preferences sets how many leading values can be
 * chosen, so the declaration order of the constants matters.
 */
package com.dranotro.lady_bug.types;

import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.pool.FiringItemFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum ItemType {
    FLOWER_BOMB,
    GUIDED_MISSILE,
    KNIFE_SHIELD,

    BEE_MISSILE,
    BABY_BUG_BULLET,
    SOW_BUG;

    private static final List<ItemType> VALUES =
            Collections.unmodifiableList(Arrays.asList(values()));
    private static final Random RANDOM = new Random();

    private static final PreferenceManager preferenceManager = PreferenceManager.getInstance();
    private static FiringItemFactory firingItemFactory = FiringItemFactory.getInstance();

    public static ItemType getRandomItemType() {
        int itemLevel = preferenceManager.getItemLevel();
        // itemLevel must be 1 to 6, because nextInt throws for 0 or less and get throws past the
        // six values; for example, level 3 draws only from FLOWER_BOMB, GUIDED_MISSILE and
        // KNIFE_SHIELD.
        ItemType itemType = VALUES.get(RANDOM.nextInt(itemLevel));
        // if the random pick is unavailable, fall back to the first available one within the level
        if ( !firingItemFactory.isAvailableItem(itemType) )
        {
            // If nothing in range is available, the loop ends on VALUES.get(itemLevel - 1), and
            // that value is returned anyway.
            for ( int i = 0; i < itemLevel; i++ )
            {
                itemType = VALUES.get(i);
                if ( firingItemFactory.isAvailableItem(itemType) )
                {
                    break;
                }
            }
        }
        return itemType;
    }
}

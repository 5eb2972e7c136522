/*
 * Kinds of fired item, including a leaf bomb that ItemType does not list.
 */
package com.dranotro.lady_bug.types;

public enum FiringItemType {
    FLOWER_BOMB,
    GUIDED_MISSILE,
    KNIFE_SHIELD,
    LEAF_BOMB,
    BEE_MISSILE,
    BABY_BUG_BULLET,
    SOW_BUG
}

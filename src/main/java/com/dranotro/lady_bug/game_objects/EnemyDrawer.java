/*
 * Owns one Enemy whose radius is half the width of the enemy image, and exposes it through
 * getEnemy.
 */
package com.dranotro.lady_bug.game_objects;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.bitmap.GameObjectImageManager;

public class EnemyDrawer extends CircularMoverDrawer {

	public EnemyDrawer() {
		setImage(GameObjectImageManager.enemyImage);
		
		float radius = getImage().getWidth() / 2.0f;
		Enemy enemy = new Enemy(radius);
		setMover(enemy);
	}
	
	public Enemy getEnemy() {
		return (Enemy)getMover();
	}
}

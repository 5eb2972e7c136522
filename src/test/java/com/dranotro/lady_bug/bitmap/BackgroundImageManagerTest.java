/*
 * Clears BackgroundImageManager's static image field, sets a 480x800 scene, builds the backgrounds
 * and draws every BackgroundType onto a bitmap of the same size with native graphics. Nothing is
 * asserted, so the test fails only if building or drawing throws.
 */
package com.dranotro.lady_bug.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.types.BackgroundType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The backgrounds drawn in real pixels, as a phone draws them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundImageManagerTest {

	@Test
	public void backgroundsMadeForAScreenOfTheirOwnSizeCanBeDrawn() {
		BackgroundImageManager.backgroundImages = null;
		// The scene size is set before createImages runs, and the canvas below uses the same
		// 480x800.
		SceneManager.setSceneWidth(480);
		SceneManager.setSceneHeight(800);
		BackgroundImageManager.createImages(RuntimeEnvironment.getApplication());
		Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		for (BackgroundType type : BackgroundType.values()) {
			screen.drawBitmap(BackgroundImageManager.getBackgroundImage(type), 0, 0, null);
		}
	}
}

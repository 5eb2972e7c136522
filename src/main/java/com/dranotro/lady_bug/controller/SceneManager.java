/*
 * Holds the scene width and height in static fields, which can be set and read from anywhere in
 * the app.
 */
package com.dranotro.lady_bug.controller;

public class SceneManager {
	private static int sceneWidth;
	private static int sceneHeight;

	public static int getSceneWidth() {
		return sceneWidth;
	}

	public static void setSceneWidth(int sceneWidth) {
		SceneManager.sceneWidth = sceneWidth;
	}

	public static int getSceneHeight() {
		return sceneHeight;
	}

	public static void setSceneHeight(int sceneHeight) {
		SceneManager.sceneHeight = sceneHeight;
	}

}

package com.dranotro.lady_bug;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Gives each test the fresh process a phone would start: every singleton of the game is dropped.
 */
public final class TestSupport {

	private TestSupport() {
	}

	public static void resetSingletons() throws Exception {
		File classes = new File("target/classes");
		resetSingletonsUnder(classes, new File(classes, "com/dranotro/lady_bug"));
	}

	private static void resetSingletonsUnder(File root, File directory) throws Exception {
		for (File file : directory.listFiles()) {
			if (file.isDirectory()) {
				resetSingletonsUnder(root, file);
			} else if (file.getName().endsWith(".class")) {
				String path = root.toURI().relativize(file.toURI()).getPath();
				Class<?> type = Class.forName(path.replace('/', '.').replace(".class", ""), false,
						TestSupport.class.getClassLoader());
				for (Field field : type.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() == type) {
						field.setAccessible(true);
						field.set(null, null);
					}
				}
			}
		}
	}
}

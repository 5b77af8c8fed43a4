/*
 * Reads and writes private static fields by reflection, passing a null receiver. reset nulls
 * SettingsPrefs.instance and LockUtils' unlockPlayer and vibrator. Each name must match a field
 * declared on that exact class, or getDeclaredField throws.
 */
package com.quadevia.phone6pluslock;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new application for each test, but class statics stay: the cached settings
 * and the unlock player and vibrator of an earlier test's application are dropped here.
 */
class Statics {
	static void reset() throws Exception {
		set(SettingsPrefs.class, "instance", null);
		set(LockUtils.class, "unlockPlayer", null);
		set(LockUtils.class, "vibrator", null);
	}

	static void set(Class<?> owner, String name, Object value) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	static Object get(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}
}

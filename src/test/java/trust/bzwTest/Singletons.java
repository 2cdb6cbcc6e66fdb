/*
 * Nulls the private static instance field of four app singletons by reflection; if any field is
 * renamed, getDeclaredField throws NoSuchFieldException and every test's setUp fails.
 */
package trust.bzwTest;

import java.lang.reflect.Field;

/**
 * The app's singletons outlive a test's Application; each test starts them anew.
 */
public final class Singletons {

	public static void reset() throws Exception {
		clear(SettingsService.class, "sInstance");
		clear(com.belmeza.utils.SoundManager.class, "_instance");
		clear(com.belmeza.utils.VibratorManager.class, "instance");
		clear(com.calvarex.facebook.mvc.FacebookModel.class, "instance");
	}

	private static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}
}

/*
 * Static helpers. getAppContext fetches the running Application through ActivityThread by
 * reflection, giving null on any reflective failure. exec starts a command without a shell and can
 * block until it exits.
 */
package safe;

import android.content.Context;

public final class Utils {

	public static Context getAppContext() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			return null;
		}
	}

	public static void exec(String command, boolean wait) {
		try {
			Process process = Runtime.getRuntime().exec(command);
			if (wait) {
				process.waitFor();
			}
		} catch (Exception e) {
			// Start and wait failures both come back unchecked.
			throw new RuntimeException(e);
		}
	}
}

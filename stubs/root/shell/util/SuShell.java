/*
 * Stand-in for the root shell library's SuShell, which no registry serves, and for the rooted phone
 * whose shell runs its commands. The phone counts as rooted unless the system property root.denied
 * is "true"; run does what the phone's "pm enable|disable <package>" does, on the package manager
 * of the running application.
 */
package root.shell.util;

import android.app.ActivityThread;
import android.content.pm.PackageManager;

public class SuShell {

	public static boolean hasRoot() {
		return !Boolean.getBoolean("root.denied");
	}

	public static void run(String command) {
		String[] words = command.split(" ");
		int state = words[1].equals("enable") ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
				: PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		ActivityThread.currentApplication().getPackageManager().setApplicationEnabledSetting(words[2], state, 0);
	}
}

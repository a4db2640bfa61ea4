/*
 * Holds the installed non-system apps, split into enabled and disabled lists, and changes their
 * state by running pm enable or pm disable through background root shell tasks. The lists are
 * filled once, when the singleton is built. Each later change moves the PackageInfo to the front
 * of the other list before the command is queued, so grids bound to these lists can refresh at
 * once. Launching a disabled app enables and starts it in one task.
 */
package net.obvolia.microfreezer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class AppListManager {

	private static AppListManager instance;
	
	private Context context;
	private String ownPackageName;

	/**
	 * Package-private so that MainActivity hands these same list objects to its adapters. Index 0
	 * holds the most recently moved app.
	 */
	List<PackageInfo> enabledApps = new ArrayList<>();
	List<PackageInfo> disabledApps = new ArrayList<>();

	public AppListManager(Context context) {
		this.context = context.getApplicationContext();
		ownPackageName = context.getPackageName();
		scanInstalledPackages();
	}

	/**
	 * The first caller's application context is kept, not the activity itself, and later contexts
	 * are ignored, so the package scan runs once.
	 */
	public static AppListManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppListManager(context);
		}
		
		return instance;
	}

	private void scanInstalledPackages() {

		final PackageManager pm = context.getPackageManager();

		enabledApps.clear();

		for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
			// Either flag excludes the package, so only apps the user installed remain.
			if ((packageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
				// skip system apps
				continue;
			}
			
			if (packageInfo.packageName.equals(ownPackageName)) {
				// don't disable ourselves
				continue;
			}

			if (packageInfo.applicationInfo.enabled) {
				enabledApps.add(packageInfo);
			} else {
				disabledApps.add(packageInfo);
			}
		}
	}

	void disablePackage(PackageInfo packageInfo) {
		disabledApps.add(0, packageInfo);
		enabledApps.remove(packageInfo);
		
		runShellCommand("pm disable " + packageInfo.packageName);
	}

	void launchPackage(PackageInfo packageInfo, boolean enable) {

		if (enable) {
			enabledApps.add(0, packageInfo);
			disabledApps.remove(packageInfo);
			
			new EnableAndLaunchTask(this, packageInfo.packageName).execute();
			
		} else {
			launchApp(packageInfo.packageName);
		}
	}

	void runShellCommand(String command) {
		new CommandTask(this, command).execute();
	}

	void enablePackage(PackageInfo packageInfo) {
		enabledApps.add(0, packageInfo);
		disabledApps.remove(packageInfo);
		
		runShellCommand("pm enable " + packageInfo.packageName);
	}

	void launchApp(String packageName) {
		try {
			context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

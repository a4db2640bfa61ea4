/*
 * Enables a package through the root shell and then launches it, on one background thread, so the
 * launch is requested only after the enable call returns.
 */
package net.obvolia.microfreezer;

import android.os.AsyncTask;

import root.shell.util.SuShell;

class EnableAndLaunchTask extends AsyncTask<Void, Void, Void> {
	final AppListManager owner;
	final String packageName;

	EnableAndLaunchTask(AppListManager owner, String packageName) {
		this.owner = owner;
		this.packageName = packageName;
	}

	@Override
	public Void doInBackground(Void... params) {
		SuShell.run("pm enable " + packageName);
		owner.launchApp(packageName);
		return null;
	}
}

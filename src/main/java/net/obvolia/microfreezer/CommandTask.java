/*
 * Runs one command through SuShell on an AsyncTask background thread, so the calling thread does
 * not wait for it.
 */
package net.obvolia.microfreezer;

import android.os.AsyncTask;

import root.shell.util.SuShell;

class CommandTask extends AsyncTask<Void, Void, Void> {
	final AppListManager owner;
	final String command;

	CommandTask(AppListManager owner, String cmd) {
		this.owner = owner;
		this.command = cmd;
	}

	@Override
	public Void doInBackground(Void... params) {
		SuShell.run(command);
		return null;
	}
}

/*
 * Tapping an enabled app launches it as it is. Passing false to launchPackage leaves both lists
 * unchanged, so no adapter refresh follows.
 */
package net.obvolia.microfreezer;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;

class EnabledGridClickListener implements AdapterView.OnItemClickListener{

	final MainActivity activity;

	EnabledGridClickListener(MainActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PackageInfo packageInfo = (PackageInfo) activity.enabledAdapter.getItem(position);
		activity.appManager.launchPackage(packageInfo, false);
	}
}

package net.obvolia.microfreezer;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;

class DisabledGridClickListener implements AdapterView.OnItemClickListener{
	
	final MainActivity activity;
	
	DisabledGridClickListener(MainActivity act) {
		activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		PackageInfo packageInfo = (PackageInfo) activity.disabledAdapter.getItem(position);
		activity.appManager.launchPackage(packageInfo, true);
		activity.refreshAdapters();
		// The app was inserted at index 0 of enabledApps, which enabledGrid shows, so scrolling
		// to 0 reveals it.
		activity.enabledGrid.setSelection(0);
	}
}

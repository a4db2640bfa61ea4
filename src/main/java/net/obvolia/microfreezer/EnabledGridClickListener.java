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
		activity.appManager.updatePackageState(packageInfo, true);
		activity.refreshAdapters();
		// The app was inserted at index 0 of enabledApps, which disabledGrid shows, so scrolling
		// to 0 reveals it.
		activity.disabledGrid.setSelection(0);
	}
}

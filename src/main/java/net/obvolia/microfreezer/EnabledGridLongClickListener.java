package net.obvolia.microfreezer;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;

class EnabledGridLongClickListener implements AdapterView.OnItemLongClickListener {

	final MainActivity activity;

	EnabledGridLongClickListener(MainActivity act) {
		activity = act;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		PackageInfo packageInfo = (PackageInfo) activity.enabledAdapter.getItem(position);
		// The app goes to index 0 of disabledApps, which disabledGrid shows, so scrolling to 0
		// reveals it.
		activity.appManager.disablePackage(packageInfo);
		activity.refreshAdapters();
		activity.disabledGrid.setSelection(0);
		
		return true;
	}
}

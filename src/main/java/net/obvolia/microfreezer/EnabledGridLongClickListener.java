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
		// Enables without launching; returning true consumes the press so the click listener
		// doesn't also fire.
		activity.appManager.enablePackage(packageInfo);
		activity.refreshAdapters();
		activity.disabledGrid.setSelection(0);

		return true;
	}
}

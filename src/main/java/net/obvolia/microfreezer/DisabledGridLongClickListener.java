/*
 * Long-pressing a disabled app enables it without launching it and moves it to the front of the
 * enabled grid. It then scrolls there and returns true, so no click fires as well.
 */
package net.obvolia.microfreezer;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AdapterView;

class DisabledGridLongClickListener implements AdapterView.OnItemLongClickListener {

	final MainActivity activity;

	DisabledGridLongClickListener(MainActivity act) {
		activity = act;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		PackageInfo packageInfo = (PackageInfo) activity.disabledAdapter.getItem(position);
		activity.appManager.enablePackage(packageInfo);
		activity.refreshAdapters();
		activity.enabledGrid.setSelection(0);

		return true;
	}
}

/*
 * Shows two grids backed by the shared AppListManager: disabled apps in gridView1 and enabled apps
 * in gridView2. Listener classes change the lists through the manager and then call
 * refreshAdapters. Without root access, the activity shows a message and closes before anything is
 * built.
 */
package net.obvolia.microfreezer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import root.shell.util.SuShell;

public class MainActivity extends Activity {
	AppListManager appManager;
	
	GridView disabledGrid;
	AppListAdapter disabledAdapter;
	
	GridView enabledGrid;
	AppListAdapter enabledAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!SuShell.hasRoot()) {
			Toast.makeText(this, "需要ROOT才能工作", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		
		appManager = AppListManager.getInstance(this);
		
		setContentView(R.layout.activity_main);

		disabledAdapter = new AppListAdapter(this, appManager.disabledApps);
		disabledGrid = (GridView) findViewById(R.id.gridView1);
		disabledGrid.setAdapter(disabledAdapter);
		disabledGrid.setOnItemClickListener(new DisabledGridClickListener(this));
		disabledGrid.setOnItemLongClickListener(new DisabledGridLongClickListener(this));
		
		enabledAdapter = new AppListAdapter(this, appManager.enabledApps);
		enabledGrid = (GridView) findViewById(R.id.gridView2);
		enabledGrid.setAdapter(enabledAdapter);
		enabledGrid.setOnItemClickListener(new EnabledGridClickListener(this));
		enabledGrid.setOnItemLongClickListener(new EnabledGridLongClickListener(this));
	}

	/**
	 * Both adapters are notified because each move takes an app out of one list and puts it into
	 * the other.
	 */
	final void refreshAdapters() {
		disabledAdapter.notifyDataSetChanged();
		enabledAdapter.notifyDataSetChanged();
	}
}

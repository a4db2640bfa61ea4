/*
 * Feeds a GridView from a list of PackageInfo entries, showing each app's label and icon in a
 * layout_app_icon cell. getView inflates a cell only when no recycled view is passed in. It stores
 * a ViewHolder in the view's tag so that later calls reuse the cell's TextView and ImageView. The
 * list is held by reference, so changes made by its owner appear after notifyDataSetChanged.
 */
package net.obvolia.microfreezer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

	private PackageManager packageManager;
	private List<PackageInfo> apps;

	private static LayoutInflater inflater = null;

	public AppListAdapter(Context context, List<PackageInfo> apps) {
		this.packageManager = context.getPackageManager();
		this.apps = apps;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Reads the icon from the app's own resources. An unknown package, an icon id of 0, or a null
	 * drawable each fall back to the system default app icon.
	 */
	private Drawable loadIcon(ApplicationInfo appInfo) {
		
		Resources res = null;
		
		try {
			res = packageManager.getResourcesForApplication(appInfo);
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		Drawable icon = null;
		
		if (res != null) {
			int iconId = appInfo.icon;
			
			if (iconId != 0) {
				icon = res.getDrawable(iconId);
			}
		}
		
		if (icon == null) {
			icon = Resources.getSystem().getDrawable(android.R.mipmap.sym_def_app_icon);
		}
		
		return icon;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a different app once the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		
		ViewHolder holder;
		
		if (convertView == null) {
			
			vi = inflater.inflate(R.layout.layout_app_icon, null);
			
			holder = new ViewHolder();
			holder.label = (TextView) vi.findViewById(R.id.textView1);
			holder.icon = (ImageView) vi.findViewById(R.id.imageView1);
			
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		PackageInfo packageInfo = apps.get(position);

		holder.label.setText(packageInfo.applicationInfo.loadLabel(packageManager).toString());
		holder.icon.setImageDrawable(loadIcon(packageInfo.applicationInfo));

		return vi;
	}
}

/*
 * Caches one grid cell's label and icon views in its tag.
 */
package net.obvolia.microfreezer;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	
	TextView label;
	ImageView icon;
}

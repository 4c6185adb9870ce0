/*
 * Caches a file row's icon, name and detail views so that FileCategoryAdapter looks them up only
 * once.
 */
package quanono.suplay.browser.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FileCategoryViewHolder
{
	final FileCategoryAdapter	adapter;

	ImageView					icon;
	TextView					nameView, detailView;

	FileCategoryViewHolder(FileCategoryAdapter adapter)
	{
		this.adapter = adapter;
	}
}

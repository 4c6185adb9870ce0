/*
 * Looks up a home grid cell's icon, name and count views once, at construction, for
 * HomeGridAdapter to fill on every bind. It keeps the adapter so that getView can reach its
 * context.
 */
package quanono.suplay.browser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import quanono.suplay.browser.R;

final class HomeGridViewHolder
{
	final HomeGridAdapter adapter;

	ImageView icon;
	TextView nameView;
	TextView sizeView;

	public HomeGridViewHolder(HomeGridAdapter adapter, View view)
	{
		this.adapter = adapter;
		this.icon = (ImageView) view.findViewById(R.id.iv_gv_home_item);
		this.nameView = (TextView) view.findViewById(R.id.tv_gv_home_item);
		this.sizeView = (TextView) view.findViewById(R.id.tvSize);
	}
}

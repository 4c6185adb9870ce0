/*
 * Fills the home grid with one cell for each file category, showing its name, icon and file count.
 * Cells are recycled through a HomeGridViewHolder stored in each view's tag.
 */
package quanono.suplay.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import quanono.suplay.browser.R;
import quanono.suplay.browser.model.FileCategory;

import java.util.ArrayList;

public final class HomeGridAdapter extends BaseAdapter
{
	Context context;
	ArrayList<FileCategory> items;

	public HomeGridAdapter(Context context, ArrayList<FileCategory> items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	/**
	 * Always null; getView reads items by position itself.
	 */
	@Override
	public final Object getItem(int position)
	{
		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		HomeGridViewHolder holder;
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(R.layout.gv_home_item_layout, null);
			holder = new HomeGridViewHolder(this, view);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (HomeGridViewHolder) view.getTag();
		}

		FileCategory item = this.items.get(position);
		holder.nameView.setText(item.getName());
		// The text is the category's file count, a space, then the file_detail string; for 5 files
		// it starts with "5 ".
		holder.sizeView.setText(item.getFiles().size() + " " + holder.adapter.context.getString(R.string.file_detail));
		holder.icon.setBackgroundResource(item.getIconRes());
		return view;
	}
}

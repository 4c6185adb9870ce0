/*
 * Builds list rows for the files of one category, reusing recycled rows through a
 * FileCategoryViewHolder kept in each view's tag. Every row gets the category's icon and the file
 * name. It also shows the folder that holds the file, with the device storage prefix replaced by a
 * localized label.
 */
package quanono.suplay.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import quanono.suplay.browser.R;
import quanono.suplay.browser.model.FileCategory;
import quanono.suplay.browser.model.FileItem;

import java.util.ArrayList;

public final class FileCategoryAdapter extends ArrayAdapter
{
	// Layout ID
	private int					layoutRes;
	// Content
	private ArrayList<FileItem>	items;

	private Context				context;

	// Category providing the item icon
	private FileCategory		category;

	public FileCategoryAdapter(Context ctx, ArrayList<FileItem> items, FileCategory category)
	{
		super(ctx, R.layout.file_cat_list_item, items);
		this.context = ctx;
		this.layoutRes = R.layout.file_cat_list_item;
		this.items = items;
		this.category = category;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		FileCategoryViewHolder holder;
		// A new row is inflated and its three child views are looked up once; a recycled row gets
		// its holder back from the tag.
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(this.layoutRes, null);

			holder = new FileCategoryViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.tvNameFileItem);
			holder.icon = (ImageView) view.findViewById(R.id.ivFileCatItem);
			holder.detailView = (TextView) view.findViewById(R.id.tvDetailFileItem);

			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (FileCategoryViewHolder) view.getTag();
		}

		FileItem item = this.items.get(position);
		holder.icon.setBackgroundResource(this.category.getIconRes());
		holder.nameView.setText(item.getName());
		// Cutting the name's length off the end of the full path leaves the parent folder with its
		// trailing slash: /storage/emulated/0/Music/song.mp3 with name song.mp3 gives
		// /storage/emulated/0/Music/, which the next line turns into the storage label followed by
		// /Music/. The path must end with the name, and a name longer than the path makes
		// substring throw.
		String path = item.getPath().substring(0, item.getPath().length() - item.getName().length());
		path = path.replace("/storage/emulated/0", this.context.getString(R.string.storage));
		holder.detailView.setText(path);

		return view;

	}
}

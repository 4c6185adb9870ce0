/*
 * Supplies the rows of the download list and owns the single options popup that every row's button
 * opens. Each row shows the item's name, a detail line and a type icon, and its option button
 * carries its position as a tag. OptionClickListener reads that tag into selectedIndex, picks one
 * of the three action lists by item status, and sets the matching click listener on popupList.
 * Those listeners then read items, selectedIndex, context and downloadManager from this adapter
 * and call notifyDataSetChanged after changing an item.
 */
package quanono.suplay.browser.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import quanono.suplay.browser.R;
import quanono.suplay.browser.model.DownloadItem;

import java.util.ArrayList;

public final class DownloadListAdapter extends BaseAdapter
{
	// Actions currently shown in the popup
	ArrayList<String>	activeActions;

	// Download info
	DownloadManager		downloadManager;

	// Actions list
	ArrayList<String>	downloadingActions	= new ArrayList<String>();
	ArrayList<String>	pausedActions		= new ArrayList<String>();
	ArrayList<String>	failedActions		= new ArrayList<String>();
	Context				context;
	ArrayList<DownloadItem>	items;

	// Popup window
	PopupMenuAdapter	popupAdapter;
	PopupWindow			popupWindow;
	ListView			popupList;
	/**
	 * Position of the row whose option button was last clicked; it keeps that value after the
	 * popup closes, and the delete and status listeners act on the row at this index.
	 */
	int					selectedIndex;

	@Override
	public final int getCount()
	{
		return items.size();
	}

	/**
	 * Always null; the listeners in this package read items by index instead.
	 */
	@Override
	public final Object getItem(int arg0)
	{
		return null;
	}

	@Override
	public final long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.downloadable_list_item, null);

		ImageView ivTypeIcon = (ImageView) view.findViewById(R.id.ivDownloadableItemType);
		TextView tvName = (TextView) view.findViewById(R.id.tvDownloadableItemName);
		TextView tvDetail = (TextView) view.findViewById(R.id.tvDownloadableItemDetail);
		ImageButton ibOption = (ImageButton) view.findViewById(R.id.ibOptionDownloadable);

		DownloadItem item = items.get(position);
		// OptionClickListener reads this tag back to learn which row was clicked.
		ibOption.setTag(position);

		tvName.setText(item.getName());
		// With a size, the line reads detail | extension | sizeMB, or detail | sizeMB when the
		// extension is empty; "Web", "mp4" and "12" give "Web | mp4 | 12MB". Without a size only
		// the detail shows, even if an extension exists.
		if (item.getSize().length() > 0)
		{
			if (item.getExtension().length() > 0)
			{
				tvDetail.setText(item.getDetail() + " | " + item.getExtension() + " | " + item.getSize() + "MB");
			}
			else
			{
				tvDetail.setText(item.getDetail() + " | " + item.getSize() + "MB");
			}
		}
		else
		{
			tvDetail.setText(item.getDetail());
		}
		// Type codes 1 to 6 pick the apk, document, audio, video, compressed-file and image icons
		// in turn; any other value falls back to the default icon.
		int extensionType = item.getType();
		ivTypeIcon.setBackgroundResource(extensionType == 4 ? R.drawable.fileicon_video
				: extensionType == 3 ? R.drawable.fileicon_audio
						: extensionType == 2 ? R.drawable.fileicon_document
								: extensionType == 6 ? R.drawable.fileicon_image
										: extensionType == 5
												? R.drawable.fileicon_compressfile
												: extensionType == 1 ? R.drawable.fileicon_apk
														: R.drawable.fileicon_default);

		ibOption.setOnClickListener(new OptionClickListener(this));

		return view;
	}

	public DownloadListAdapter(Context context, ArrayList<DownloadItem> items)
	{
		this.context = context;
		this.items = items;
		this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);

		// Initiate actions

		downloadingActions.add(this.context.getResources().getString(R.string.action_download));
		// The order of each list is what the popup listeners switch on: downloading items get 0
		// download and 1 delete, failed items get 0 re-download and 1 delete, and paused items
		// have only 0, cancel.
		downloadingActions.add(this.context.getResources().getString(R.string.action_delete));

		failedActions.add(this.context.getResources().getString(R.string.action_re_download));
		failedActions.add(this.context.getResources().getString(R.string.action_delete));

		pausedActions.add(this.context.getResources().getString(R.string.action_cancel));

		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupView = inflater.inflate(R.layout.long_click_popup, null);
		// The last argument, true, makes the popup focusable.
		this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		this.popupWindow.setOnDismissListener(new PopupDismissListener(this));
		// The background drawable together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setOutsideTouchable(true);

		this.popupList = (ListView) popupView.findViewById(R.id.lvPopup);
	}
}

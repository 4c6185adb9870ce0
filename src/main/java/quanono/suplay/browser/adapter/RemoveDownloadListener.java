/*
 * Handles the single cancel entry of the popup for a download with status "2". It removes the
 * download from the system DownloadManager and sets status "4" in memory and in the database, so
 * the row's next popup offers re-download and delete.
 */
package quanono.suplay.browser.adapter;

import android.view.View;
import android.widget.AdapterView;

import quanono.suplay.browser.helpers.DatabaseHelper;
import quanono.suplay.browser.model.DownloadItem;

final class RemoveDownloadListener implements AdapterView.OnItemClickListener
{
	final DownloadListAdapter adapter;
	final DownloadItem item;
	
	RemoveDownloadListener(DownloadListAdapter adapter, DownloadItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
	{
		adapter.popupWindow.dismiss();
		switch (position)
		{
		case 0:
			// Cancel case
			adapter.downloadManager.remove(Long.parseLong(item.getDownloadId()));
			// The status change goes to the row at selectedIndex, while the id removed above came
			// from the captured item; both must refer to the row clicked when the popup opened.
			DownloadItem selectedItem = adapter.items.get(adapter.selectedIndex);
			selectedItem.setStatus("4");
			DatabaseHelper.updateStatus(adapter.context, selectedItem.getId(), selectedItem.getStatus());
			adapter.notifyDataSetChanged();
			break;
		}
	}
}

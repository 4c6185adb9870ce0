/*
 * Handles the options popup for a download with status "4", whose menu OptionClickListener fills
 * with re-download and then delete. Re-download enqueues the item again with the system
 * DownloadManager. It keeps the item's existing database id and records the new download id and
 * status "2" both on the item and in the database. Delete opens a confirmation dialog wired to
 * DownloadDeleteListener and DownloadCancelListener.
 */
package quanono.suplay.browser.adapter;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import quanono.suplay.browser.R;
import quanono.suplay.browser.helpers.DatabaseHelper;
import quanono.suplay.browser.model.DownloadItem;

final class DownloadItemClickListener implements AdapterView.OnItemClickListener
{
	final DownloadListAdapter adapter;
	final DownloadItem item;
	
	DownloadItemClickListener(DownloadListAdapter adapter, DownloadItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
	{
		// The popup is dismissed whichever position was chosen.
		adapter.popupWindow.dismiss();
		switch (position)
		{
		case 0:
			DownloadItem selectedLink = adapter.items.get(adapter.selectedIndex);
			String url = selectedLink.getUrl();
			String title = selectedLink.getName();

			Uri resource = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(resource);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
			request.setAllowedOverRoaming(false);
			request.setTitle(title);

			// The file goes to the public Downloads folder as name_id.extension; name "clip", id 7
			// and extension "mp4" give clip_7.mp4.
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
					selectedLink.getName() + "_" + selectedLink.getId() + "." + selectedLink.getExtension());
			// enqueue returns the system id of this download; it is stored as a string, which
			// RemoveDownloadListener later parses back to a long to cancel it.
			long downloadID = adapter.downloadManager.enqueue(request);
			// Status "2" makes OptionClickListener offer the single cancel action the next time
			// this row's button is clicked.
			selectedLink.setStatus("2");
			selectedLink.setDownloadId(String.valueOf(downloadID));
			DatabaseHelper.updateDownloadId(adapter.context, selectedLink.getId(), String.valueOf(downloadID));
			DatabaseHelper.updateStatus(adapter.context, selectedLink.getId(), "2");

			adapter.notifyDataSetChanged();
			break;
		case 1:
			String message = adapter.context.getResources().getString(R.string.delete_this_link);
			String yesBtn = adapter.context.getResources().getString(R.string.yes);
			String noBtn = adapter.context.getResources().getString(R.string.cancel);

			// Passing null to setOnCancelListener means that closing the dialog with back or an
			// outside touch runs no handler.
			new AlertDialog.Builder(adapter.context)
					.setTitle(adapter.context.getResources().getString(R.string.action_delete))
					.setMessage(message)
					.setPositiveButton(yesBtn, new DownloadDeleteListener(this))
					.setNegativeButton(noBtn, new DownloadCancelListener(this)).setOnCancelListener(null).show();
			break;
		}
	}
}

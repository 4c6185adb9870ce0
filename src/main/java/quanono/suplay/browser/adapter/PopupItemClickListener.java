/*
 * Handles the options popup for a download with status "1", whose menu is download and then
 * delete. Download saves the item as a new database record and enqueues it with the system
 * DownloadManager, using that record's id in the file name. It then stores both ids back on the
 * item and in the database. Delete asks for confirmation through DeleteConfirmListener and
 * CancelClickListener.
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

final class PopupItemClickListener implements AdapterView.OnItemClickListener
{
	final DownloadListAdapter adapter;
	final DownloadItem item;
	
	PopupItemClickListener(DownloadListAdapter adapter, DownloadItem item)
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
			DownloadItem selectedChild = adapter.items.get(adapter.selectedIndex);
			String url = selectedChild.getUrl();
			String title = selectedChild.getName();

			Uri resource = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(resource);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
			request.setAllowedOverRoaming(false);
			request.setTitle(title);

			// The status is set to "2" before addDownload, so the item passed in already carries
			// it. addDownload returns the record id that the file name needs, which is why it runs
			// before setDestinationInExternalPublicDir.
			selectedChild.setStatus("2");
			int databaseId = DatabaseHelper.addDownload(adapter.context, selectedChild);

			// The file name is name_id.extension with the new record id; name "clip", id 12 and
			// extension "mp4" give clip_12.mp4.
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
					selectedChild.getName() + "_" + databaseId + "." + selectedChild.getExtension());
			long downloadID = adapter.downloadManager.enqueue(request);
			selectedChild.setDownloadId(String.valueOf(downloadID));
			selectedChild.setId(databaseId);

			// The record created above receives the download id only now, once enqueue has
			// returned it.
			DatabaseHelper.updateDownloadId(adapter.context, databaseId, String.valueOf(downloadID));
			adapter.notifyDataSetChanged();
			break;

		case 1:
			String message = adapter.context.getResources().getString(R.string.delete_this_link);
			String yesBtn = adapter.context.getResources().getString(R.string.yes);
			String noBtn = adapter.context.getResources().getString(R.string.cancel);

			new AlertDialog.Builder(adapter.context)
					.setTitle(adapter.context.getResources().getString(R.string.action_delete))
					.setMessage(message)
					.setPositiveButton(yesBtn, new DeleteConfirmListener(this))
					.setNegativeButton(noBtn, new CancelClickListener(this)).setOnCancelListener(null).show();

			break;
		}
	}
}

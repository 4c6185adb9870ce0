/*
 * Confirms deletion of a failed download: it deletes the database record by the item's URL,
 * removes the row at selectedIndex, and refreshes the list so the row disappears.
 */
package quanono.suplay.browser.adapter;

import android.content.DialogInterface;

import quanono.suplay.browser.helpers.DatabaseHelper;

final class DownloadDeleteListener implements DialogInterface.OnClickListener
{
	final DownloadItemClickListener parent;
	
	DownloadDeleteListener(DownloadItemClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		DatabaseHelper.deleteByUrl(parent.adapter.context, parent.item.getUrl());
		parent.adapter.items.remove(parent.adapter.selectedIndex);
		parent.adapter.notifyDataSetChanged();
	}
}

/*
 * Confirms deletion of a waiting download: it removes the database record by URL, then drops the
 * selected row from the adapter and refreshes the list.
 */
package quanono.suplay.browser.adapter;

import android.content.DialogInterface;

import quanono.suplay.browser.helpers.DatabaseHelper;

final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final PopupItemClickListener parent;
	
	DeleteConfirmListener(PopupItemClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		// The record is found through the captured item's URL, but the list row removed next is
		// the one at selectedIndex, so both must name the same item.
		DatabaseHelper.deleteByUrl(parent.adapter.context, parent.item.getUrl());
		parent.adapter.items.remove(parent.adapter.selectedIndex);
		parent.adapter.notifyDataSetChanged();
	}
}

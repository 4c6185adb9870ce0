/*
 * Handles the cancel button of the delete prompt that PopupItemClickListener opens; its click does
 * nothing, so the dialog simply closes.
 */
package quanono.suplay.browser.adapter;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	final PopupItemClickListener parent;
	
	CancelClickListener(PopupItemClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
	}
}

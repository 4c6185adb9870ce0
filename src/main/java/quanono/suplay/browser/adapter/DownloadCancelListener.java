/*
 * Handles the cancel button of the delete prompt that DownloadItemClickListener opens; clicking it
 * does nothing further.
 */
package quanono.suplay.browser.adapter;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener
{
	final DownloadItemClickListener parent;

	DownloadCancelListener(DownloadItemClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}

/*
 * Registered by DownloadListAdapter as the options popup's dismiss listener; it does nothing when
 * the popup closes.
 */
package quanono.suplay.browser.adapter;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
	final DownloadListAdapter adapter;
	
	PopupDismissListener(DownloadListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public final void onDismiss() 
	{
	}
}

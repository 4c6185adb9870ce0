/*
 * Opens the shared options popup under a clicked row button, choosing the menu entries and the
 * click handler from the row's download status.
 */
package quanono.suplay.browser.adapter;

import android.view.View;

import quanono.suplay.browser.model.DownloadItem;

final class OptionClickListener implements View.OnClickListener
{
	final DownloadListAdapter adapter;
	
	OptionClickListener(DownloadListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View opt)
	{
		// The tag is the row position set in getView; it becomes selectedIndex, which the popup
		// listeners use later.
		int selectedItemPosition = (Integer) opt.getTag();
		adapter.selectedIndex = selectedItemPosition;

		DownloadItem selectedItem = adapter.items.get(adapter.selectedIndex);
		// Status "1" gets download and delete, "2" gets cancel, and "4" gets re-download and
		// delete. Any other status matches no case, so activeActions and the popup's listener stay
		// as the previous click left them. A null status makes the switch throw
		// NullPointerException.
		switch (selectedItem.getStatus())
		{
		case "1":
			adapter.activeActions = adapter.downloadingActions;
			adapter.popupList.setOnItemClickListener(new PopupItemClickListener(adapter, selectedItem));
			break;
		case "2":
			adapter.activeActions = adapter.pausedActions;
			adapter.popupList.setOnItemClickListener(new RemoveDownloadListener(adapter, selectedItem));
			break;
		case "4":
			adapter.activeActions = adapter.failedActions;
			adapter.popupList.setOnItemClickListener(new DownloadItemClickListener(adapter, selectedItem));
			break;
		}

		// A new PopupMenuAdapter is built on each click so that the list shows the entries chosen
		// above.
		adapter.popupAdapter = new PopupMenuAdapter(adapter.context, adapter.activeActions);
		adapter.popupList.setAdapter(adapter.popupAdapter);

		adapter.popupWindow.showAsDropDown(opt);
	}
}

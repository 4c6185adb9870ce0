/*
 * Shows the action labels of the options popup, one text row for each string in the given list.
 */
package quanono.suplay.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import quanono.suplay.browser.R;

import java.util.ArrayList;

public final class PopupMenuAdapter extends ArrayAdapter
{
	// Layout ID
	private int					layoutRes;
	// Content
	private ArrayList<String>	items;

	private Context				context;

	public PopupMenuAdapter(Context ctx, ArrayList<String> items)
	{
		super(ctx, R.layout.custom_lv_longclick_popup, items);
		this.context = ctx;
		this.layoutRes = R.layout.custom_lv_longclick_popup;
		this.items = items;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		TextView name;

		// Recycled rows are reused as they are, and with no holder kept the text view is looked up
		// again on every call.
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(this.layoutRes, null);
		}
		else
		{
			view = convertView;
		}

		name = (TextView) view.findViewById(R.id.tvCustomLongClickPopup);
		name.setText(this.items.get(position));
		return view;

	}
}

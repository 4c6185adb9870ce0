/*
 * Lists downloads read from the "file_download" table, keeping only rows whose status column is
 * "2" or "4". onCreateView fills items from the table and attaches a DownloadListAdapter.
 * showItems puts newly delivered entries at the top and swaps in a fresh adapter. If the fragment
 * is not yet attached, showItems stores the result in pendingItems, and onActivityCreated applies
 * it the same way later. updateItemStatus edits entries by id, and updateVisibility switches
 * between the list and the empty-state text.
 */
package quanono.suplay.browser.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quanono.suplay.browser.R;
import quanono.suplay.browser.adapter.DownloadListAdapter;
import quanono.suplay.browser.helpers.AdConfig;
import quanono.suplay.browser.helpers.DatabaseHelper;
import quanono.suplay.browser.model.DownloadItem;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public final class DownloadableFragment extends Fragment {
  DownloadListAdapter adapter;
  AVLoadingIndicatorView loadingIndicator;
  TextView messageView;
  RelativeLayout linkLayout;
  ListView listView;
  TextView emptyView;

  /**
   * Holds DownloadItem entries shown by the adapter. onCreateView replaces it outright, and
   * showItems and onActivityCreated insert at index 0.
   */
  public ArrayList items = new ArrayList();
  
  /**
   * Result handed to showItems while the fragment was not added; onActivityCreated consumes it
   * when pendingLoad is set.
   */
  public ArrayList pendingItems = new ArrayList();
  boolean pendingLoad = false;
  boolean ready = false;
  /**
   * Shows the list only when items has at least one entry; otherwise shows emptyView instead.
   */
  private void updateVisibility() {
    listView.setVisibility(View.GONE);
    if (items.size() > 0) {
      listView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    } else {
      listView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Looks at every entry whose getId equals itemId and removes it or sets its status depending on
   * status. It then notifies the adapter, which onCreateView must already have set.
   */
  public void updateItemStatus(int itemId, String status) {
    for (int i = 0; i < items.size(); i++) {
      DownloadItem item = (DownloadItem)items.get(i);
      if (item.getId() == itemId) {
        if (status == "3")
          items.remove(i);
        else if (status == "4")
          item.setStatus("4");
      }
    }
    adapter.notifyDataSetChanged();
    
  }
  
  /**
   * isAdded guards the view fields, which exist only after onCreateView; an empty result shows the
   * link error and stops the spinner instead.
   */
  public void showItems(ArrayList result) {
    if (isAdded()) {
      if (result.size() > 0){
        for (int i = 0; i < result.size(); i++) {
          // Inserting each element at index 0 reverses the batch: result [A, B] added to items [C]
          // gives [B, A, C].
          items.add(0, result.get(i));
        }
        adapter = new DownloadListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        linkLayout.setVisibility(View.GONE);
      }
      else {  
        messageView.setText(getString(R.string.error_getlink));
        loadingIndicator.setVisibility(View.GONE);
      }
      updateVisibility();
    } else {
      // Deferred work: onActivityCreated repeats the branch above with pendingItems.
      pendingLoad = true;
      pendingItems = result;
    }
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      if (pendingLoad) {
        if (pendingItems.size() > 0) {
          for (int i = 0; i < pendingItems.size(); i++) {
              items.add(0, pendingItems.get(i));
          }
          adapter = new DownloadListAdapter(getActivity(), items);
          listView.setAdapter(adapter);
          linkLayout.setVisibility(View.GONE);
        }
        else {  
         messageView.setText(getString(R.string.error_getlink));
         loadingIndicator.setVisibility(View.GONE);
        }
        updateVisibility();
      }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View view = inflater.inflate(R.layout.downloadable_fragment, container, false);
      listView = (ListView)view.findViewById(R.id.lvDownloadable);
      loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.avloadingIndicatorView);
      linkLayout = (RelativeLayout) view.findViewById(R.id.rlGettingLink);
      // The link-progress row starts hidden when AdConfig.isLinkFetchEnabled returns false.
      if(!AdConfig.isLinkFetchEnabled(getContext()))
        linkLayout.setVisibility(View.GONE);
      messageView = (TextView) view.findViewById(R.id.tvGettingLinkMessage);
      emptyView = (TextView) view.findViewById(R.id.emptyTab1);
      
      // Reads all rows and columns, then indexes columns 0 to 10 by position, so the table's
      // column order must match these reads.
      SQLiteDatabase mydatabase = DatabaseHelper.openDatabase(getActivity());

      Cursor cursor = mydatabase.query("file_download", null, null, null, null, null, null);
      cursor.moveToFirst();

      ArrayList list = new ArrayList();
      while (!cursor.isAfterLast()) {
        String fileName = cursor.getString(1);
        // A null name becomes a fixed placeholder label rather than staying null.
        if (fileName == null)
          fileName = "Chưa rõ";
        else fileName = cursor.getString(1); 
          // Columns 0 and 3 to 7 must be non-null, since new String on a null argument throws
          // NullPointerException.
          String itemUrl = new String(cursor.getString(0));
          int itemType = cursor.getInt(2);
          String itemUri = new String(cursor.getString(3));
          String itemDomain = new String(cursor.getString(4));
          String itemStatus = new String(cursor.getString(5));
          String itemSize = new String(cursor.getString(6));
          String itemExtension = new String(cursor.getString(7));
          int itemId=  cursor.getInt(8);
          String itemDownloadId = cursor.getString(9);
          String itemDetail = cursor.getString(10);
          // Any other status row is read but not listed.
          if(itemStatus.equals("2")||itemStatus.equals("4")) {
            DownloadItem item = new DownloadItem(itemId, itemType, itemUrl, fileName, itemUri, itemDomain, itemSize, itemExtension, itemStatus, itemDownloadId, itemDetail);
            list.add(item);
          }
          cursor.moveToNext();
      }
      // Both cursor and database are closed here, so later methods never touch them.
      cursor.close();
      mydatabase.close();
      items=list;
      adapter = new DownloadListAdapter(getActivity(), items);
      listView.setAdapter(adapter);
      return view;
  }
}

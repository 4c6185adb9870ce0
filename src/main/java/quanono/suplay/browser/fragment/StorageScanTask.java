/*
 * Walks the external storage root on a background thread through DownloadedFragment.scanDirectory,
 * which fills the owner's per-type file lists. Back on the main thread, onPostExecute rebuilds the
 * owner's six categories around those filled lists and tells the grid adapter to redraw.
 */
package quanono.suplay.browser.fragment;

import android.os.AsyncTask;
import android.os.Environment;

import quanono.suplay.browser.R;
import quanono.suplay.browser.model.FileCategory;

import java.io.File;

final class StorageScanTask extends AsyncTask {
    
     final DownloadedFragment owner;
     StorageScanTask(DownloadedFragment owner) {
        this.owner = owner;
     }
         
    @Override
    protected Object doInBackground(Object[] params) {
        
        // Returns null; the only results are the entries added to the owner's lists.
        owner.scanDirectory(new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
       
        // Refills the list object the adapter already holds, in the same order and type codes as
        // onCreateView, so each grid position keeps its category.
        owner.categories.clear();
        owner.categories.add(new FileCategory(R.drawable.fileicon_apk, owner.getString(R.string.file_apk), "14 item", 1, owner.apkFiles));
        owner.categories.add(new FileCategory(R.drawable.fileicon_compressfile, owner.getString(R.string.file_zip), "14 item", 5, owner.archiveFiles));
        owner.categories.add(new FileCategory(R.drawable.fileicon_video, owner.getString(R.string.file_video), "14 item", 4, owner.videoFiles));
        owner.categories.add(new FileCategory(R.drawable.fileicon_audio, owner.getString(R.string.file_audio), "14 item", 3, owner.audioFiles));
        owner.categories.add(new FileCategory(R.drawable.fileicon_image, owner.getString(R.string.file_image), "14 item", 6, owner.imageFiles));
        owner.categories.add(new FileCategory(R.drawable.fileicon_document, owner.getString(R.string.file_doc), "14 item", 2, owner.documentFiles));
            
        owner.categoryAdapter.notifyDataSetChanged();
    }
    
    
    
}

/*
 * Shows a grid of six file categories plus a bar of used versus total external storage.
 * onCreateView builds the categories around the current per-type lists, computes storage figures
 * with StatFs, and then swaps in empty lists and starts a StorageScanTask. That task walks
 * external storage through scanDirectory and addFile, filling the lists off the main thread, and
 * its onPostExecute rebuilds categories around them. Tapping a category opens FileCatActivity with
 * that category; the storage row opens BrowserActivity, and onDestroy cancels a running scan.
 */
package quanono.suplay.browser.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quanono.suplay.browser.R;
import quanono.suplay.browser.activity.FileCatActivity;
import quanono.suplay.browser.adapter.HomeGridAdapter;
import quanono.suplay.browser.model.FileCategory;
import quanono.suplay.browser.model.FileItem;

import com.dnielfe.manager.BrowserActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public final class DownloadedFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener  {
  
    /**
     * Kept so onDestroy can cancel the scan it started.
     */
    StorageScanTask scanTask;
    
    HomeGridAdapter categoryAdapter;
    /**
     * The same list object is held by categoryAdapter; StorageScanTask clears and refills it in
     * place, so a notify is enough to redraw.
     */
    ArrayList categories = new ArrayList();
    
    GridView gridView;
    TextView storageLabel;
    private ProgressBar storageBar;
    RelativeLayout storageButton;
    
    /**
     * Per-type buckets that addFile fills, newest entry first; categories refer to these list
     * objects directly.
     */
    ArrayList apkFiles = new ArrayList();
    ArrayList documentFiles = new ArrayList();
    ArrayList audioFiles = new ArrayList();
    ArrayList videoFiles = new ArrayList();
    ArrayList archiveFiles = new ArrayList();
    ArrayList imageFiles = new ArrayList();
    
    
    /**
     * scanDirectory calls this with isNotify false because it runs inside doInBackground, off the
     * main thread, where the adapter must not be touched.
     */
    public void addFile(FileItem fileItem, boolean isNotify) {
        String filename = fileItem.getName();
        // Takes the text after the last dot, for example "clip.MP4" gives "MP4" and matches video
        // case-insensitively. A name without a dot gives lastIndexOf -1, so the whole name becomes
        // the extension.
        String ext = filename.substring(filename.lastIndexOf(".")+1);
        int type = 0;
        if (ext.equalsIgnoreCase("pdf") || ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx") ||
            ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx") || ext.equalsIgnoreCase("ppt") ||
            ext.equalsIgnoreCase("pptx")) 
             type = 2;         
        else if (ext.equalsIgnoreCase("mp3") || ext.equalsIgnoreCase("wma") || ext.equalsIgnoreCase("m4a") ||
                 ext.equalsIgnoreCase("m4p")) 
             type = 3;
        else if (ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") ||
                 ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("tiff")) 
             type = 6;
        else if (ext.equalsIgnoreCase("zip") || ext.equalsIgnoreCase("gzip") || ext.equalsIgnoreCase("rar") ||
                 ext.equalsIgnoreCase("gz")) 
             type = 5;
        else if (ext.equalsIgnoreCase("m4v") || ext.equalsIgnoreCase("wmv") || ext.equalsIgnoreCase("3gp") ||
                 ext.equalsIgnoreCase("mp4")) 
             type = 4;
        else if (ext.equalsIgnoreCase("apk")) 
             type = 1;
        else 
            type = 7;
        // Type 7 has no case, so files with unlisted extensions are classified but kept nowhere.
        switch(type) {
            case 1:
                apkFiles.add(0, fileItem);
                break;
            case 2:
                documentFiles.add(0, fileItem);
                break;
            case 3:
                audioFiles.add(0, fileItem);
                break;
            case 4:
                videoFiles.add(0, fileItem);
                break;
            case 5:
                archiveFiles.add(0, fileItem);
                break;
            case 6:
                imageFiles.add(0, fileItem);
                break;
        }
        if (isNotify)
            categoryAdapter.notifyDataSetChanged();
       
    }
    
    /**
     * Depth-first recursion over the tree; listFiles returns null for an unreadable path, and such
     * a directory is skipped along with empty ones.
     */
    public void scanDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
             for (int i = 0; i < files.length; i++) { 
                  if (files[i].isDirectory()) 
                      scanDirectory(files[i]);
                   else 
                      addFile(new FileItem(files[i].getPath()),false);
             } 
        }
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlStorageManage) {
            startActivity(new Intent(getContext(), BrowserActivity.class));
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view = inflater.inflate(R.layout.downloaded_fragment, container, false);
        gridView = (GridView) view.findViewById(R.id.gvFileTypes);
        storageButton = (RelativeLayout) view.findViewById(R.id.rlStorageManage);

        // cần load những loại file có sẵn và sau đó mới cập nhật theo danh sách file quét được;
        categories.clear();
        // Order is apk, archive, video, audio, image, document; grid position indexes this list in
        // onItemClick, and each type code matches addFile's.
        categories.add(new FileCategory(R.drawable.fileicon_apk, getString(R.string.file_apk), "14 item", 1, apkFiles));
        categories.add(new FileCategory(R.drawable.fileicon_compressfile, getString(R.string.file_zip), "14 item", 5, archiveFiles));
        categories.add(new FileCategory(R.drawable.fileicon_video, getString(R.string.file_video), "14 item", 4, videoFiles));
        categories.add(new FileCategory(R.drawable.fileicon_audio, getString(R.string.file_audio), "14 item", 3, audioFiles));
        categories.add(new FileCategory(R.drawable.fileicon_image, getString(R.string.file_image), "14 item", 6, imageFiles));
        categories.add(new FileCategory(R.drawable.fileicon_document, getString(R.string.file_doc), "14 item", 2, documentFiles));
        
        categoryAdapter = new HomeGridAdapter(getContext(), categories);
        gridView.setAdapter(categoryAdapter);
        gridView.setOnItemClickListener(this);
        
        storageBar = (ProgressBar)view.findViewById(R.id.pbStorage);
        storageLabel = (TextView)view.findViewById(R.id.storage_label);
        storageButton.setOnClickListener(this);
        
        StatFs sf;
        sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Size in KB is blocks times KB per block: with 4096-byte blocks (4 KB) and 1,000,000
        // blocks, totalKb is 4,000,000.
        long totalKb = sf.getBlockCount() * (sf.getBlockSize() / 1024);   //Size in KB
        int availCount = sf.getAvailableBlocks();
        //used space for loading storage bar;
        long usedKb = totalKb - sf.getBlockSize() / 1024 * availCount;   //Size in KB
        // Dividing KB by 1024 squared gives GB: 3,000,000 KB shows as about 2.86 GB used of 3.81
        // GB.
        storageLabel.setText( String.format(getString(R.string.title_used_sto)+" %.2f GB\t/\t" + getString(R.string.title_total_sto)+" %.2f GB", usedKb / (1024.0 * 1024.0), totalKb / (1024.0 * 1024.0)));
        // Percent used for the bar: 3,000,000 * 100 / 4,000,000 = 75.
        storageBar.setProgress((int)(usedKb*100/totalKb));
        
        // The scan fills new lists off the main thread; the categories shown keep theirs until
        // onPostExecute hands the filled ones over.
        apkFiles = new ArrayList();
        documentFiles = new ArrayList();
        audioFiles = new ArrayList();
        videoFiles = new ArrayList();
        archiveFiles = new ArrayList();
        imageFiles = new ArrayList();
        // A new scan starts each time the view is created, holding this fragment as its owner.
        scanTask = new StorageScanTask(this);
        scanTask.execute();
    
        return view;
    }
    
    @Override
    public void onDestroy() {
        
        // After cancel, AsyncTask does not run onPostExecute, so a destroyed fragment's categories
        // are not rebuilt.
        if (scanTask != null)
            scanTask.cancel(true);            
        
        super.onDestroy();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        
        Intent intent = new Intent(getContext(), FileCatActivity.class);
        Bundle b = new Bundle();
        
        // position maps straight into categories, whose entries must be Serializable; the bundle
        // goes into the intent under "data".
        b.putSerializable("data", (Serializable)categories.get(position));
        intent.putExtra("data", b);
        startActivity(intent);
    }
    
    
}

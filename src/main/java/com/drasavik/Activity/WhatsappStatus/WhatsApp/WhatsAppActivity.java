/*
 * A screen with Image and Video tabs, each given a list of WhatsApp statuses built by getData. On
 * Android 11 and later the list comes from the document tree whose URI is stored under "whatsapp"
 * in whatsapp_pref. Older versions read two fixed .Statuses folders on external storage, merge
 * them and sort the result newest first. Every entry becomes a StatusModel with pack
 * "com.whatsapp", and ".nomedia" entries and empty paths are skipped.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter.TabFragmentAdapter;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Fragments.ImageFragment;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Fragments.VideoFragment;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.drasavik.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class WhatsAppActivity extends AppCompatActivity {

    /**
     * Rebuilt on each getData call, so each tab fragment gets its own list object.
     */
    ArrayList<Object> StatusList = new ArrayList<>();
    /**
     * Holds the merged folder listing on older Android versions, where it is sorted before being
     * turned into models.
     */
    private File[] statusFiles;
    /**
     * The stored tree URI string; it defaults to empty, and in that case getFromSdcard cannot open
     * a readable tree.
     */
    private String namedataprefs;

    ViewPager mViewPager;
    TabLayout mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app);
        getSupportActionBar().setTitle("Whatsapp Status");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SharedPreferences preferences = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
        // Read before setupTabs because getData uses it during tab construction.
        namedataprefs = preferences.getString("whatsapp", "");

        setupTabs();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish after super ensures the activity closes even if the back dispatch did something
        // else first.
        finish();
    }

    public void setupTabs() {

        mTabs = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.viewPager);

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // getData runs once for each tab, so the folders are scanned twice and each fragment
        // receives a separate list with the same entries.
        adapter.addFragment(new ImageFragment(getData()), "Image");
        adapter.addFragment(new VideoFragment(getData()), "Video");

        mViewPager.setAdapter(adapter);
        mTabs.setupWithViewPager(mViewPager);
    }

    private ArrayList<Object> getData() {
        // Android 11+: read statuses through the granted document tree
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Starts from a fresh list, so repeated calls never append to a list already handed to
            // another fragment.
            if (StatusList != null) StatusList = new ArrayList<>();
            try {
                // Any exception while listing or building models leaves the list with only the
                // entries added before it.
                DocumentFile[] fileArrayList = getFromSdcard();
                for (DocumentFile docFile : fileArrayList) {
                    Uri imageUri = docFile.getUri();
                    StatusModel statusModel = new StatusModel();
                    statusModel.setName("Download");
                    statusModel.setUri(imageUri);
                    statusModel.setPath(docFile.getUri().toString());
                    statusModel.setFilename(docFile.getName());
                    statusModel.setPack("com.whatsapp");
                    System.out.println("dhasjhdahsdhas " + docFile.getUri().toString());

                    // Skips the ".nomedia" marker file, which any URI containing that text
                    // matches.
                    if (!docFile.getUri().toString().contains(".nomedia")) {
                        if (!docFile.getUri().toString().equals("")) {
                            StatusList.add(statusModel);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (StatusList != null) StatusList = new ArrayList<>();

            SharedPreferences preferences = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
            String namedataprefs = preferences.getString("whatsapp", "main");
            String path = "";
            // The first folder is the older WhatsApp location on external storage; the second one
            // below is the per-app media folder.
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/WhatsApp/Media/.Statuses";
            String path2 = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

            File targetDirectory = new File(path);
            File targetDirectory2 = new File(path2);

            // A missing or unreadable folder adds one File with an empty path instead of its
            // listing; the empty-path check further down removes it.
            List<File> targetDirectoryList = new ArrayList<>(Arrays.asList(targetDirectory.listFiles() != null ? targetDirectory.listFiles() : new File[]{new File("")}));

            targetDirectoryList.addAll(Arrays.asList(targetDirectory2.listFiles() != null ? targetDirectory2.listFiles() : new File[]{new File("")}));

            File[] strings = new File[targetDirectoryList.size()];

            // On API 24 and later the merged list from both folders is copied into the array;
            // older versions use only the first folder's listing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Arrays.setAll(strings, i -> targetDirectoryList.get(i));
                statusFiles = strings;
            } else {
                statusFiles = targetDirectory.listFiles();
            }

            try {
                // Sorts by modification time in descending order, so the newest status comes
                // first; equal times keep their relative order.
                Arrays.sort(statusFiles, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                            return -1;
                        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                for (int i = 0; i < statusFiles.length; i++) {
                    File file = statusFiles[i];
                    StatusModel statusModel = new StatusModel();
                    statusModel.setName("Download");
                    // A file URI lets Glide load the same item that the adapters load by URI.
                    statusModel.setUri(Uri.fromFile(file));
                    statusModel.setPath(statusFiles[i].getAbsolutePath());
                    statusModel.setFilename(file.getName());
                    statusModel.setPack("com.whatsapp");
                    // Drops the ".nomedia" marker and the empty placeholder added for a missing
                    // folder.
                    if (!file.getName().equals(".nomedia")) {
                        if (!file.getPath().equals("")) {
                            StatusList.add(statusModel);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return StatusList;
    }

    /**
     * Returns the children of the stored tree only if it exists, is a directory and can be both
     * read and written; otherwise it returns null.
     */
    private DocumentFile[] getFromSdcard() {
        DocumentFile file = DocumentFile.fromTreeUri(this, Uri.parse(namedataprefs));

        if (file != null && file.exists() && file.isDirectory() && file.canRead() && file.canWrite()) {
            return file.listFiles();
        }
        return null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like Back, which also finishes the activity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}

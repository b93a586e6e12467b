/*
 * Lists WhatsApp Business status files and shows them in an Image tab and a Video tab. onCreate
 * reads the saved folder URI from the "Wh_Business" preferences before setupTabs, because getData
 * reads that URI through getFromSdcard on Android 11 and later. On those versions the files come
 * from the granted document tree; on older ones they are read from two fixed .Statuses folders and
 * sorted newest first. Each getData call builds a new list, and each fragment then keeps only its
 * own file type.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsAppBusiness;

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

public class WhatsAppBusinessActivity extends AppCompatActivity {

    TabLayout mTabs;
    ViewPager mViewPager;
    /**
     * Replaced by a new list at every getData call, so it holds only the result of the last call.
     */
    ArrayList<Object> StatusList = new ArrayList<Object>();
    /**
     * Tree URI string from the preferences; empty when none has been saved.
     */
    private String namedataprefs;
    /**
     * Sorted file array used only by the pre-Android-11 branch of getData.
     */
    private File[] statusFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app);

        getSupportActionBar().setTitle("WhatsappBusiness Status");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SharedPreferences pref = getSharedPreferences("Wh_Business", MODE_PRIVATE);
        // Must be read before setupTabs, since getData uses it through getFromSdcard.
        namedataprefs = pref.getString("whatsapp", "");

        setupTabs();

    }

    public void setupTabs() {

        mTabs = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.viewPager);

        TabFragmentAdapter mTabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());

        // getData runs once per tab, so storage is scanned twice and each fragment gets its own
        // list.
        mTabFragmentAdapter.addFragment(new ImageFragment(getData()), "Image");
        mTabFragmentAdapter.addFragment(new VideoFragment(getData()), "Video");


        mViewPager.setAdapter(mTabFragmentAdapter);
        mTabs.setupWithViewPager(mViewPager);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the activity after the default back handling.
        finish();
    }

    private ArrayList<Object> getData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The field starts non-null and is only ever given new lists, so this test always
            // passes and each call starts from an empty list, leaving lists returned earlier
            // untouched.
            if (StatusList != null) {
                StatusList = new ArrayList<Object>();
            }
            try {
                // getFromSdcard returns null when the tree is missing or not readable and
                // writable; the loop then throws NullPointerException, the catch below handles it,
                // and an empty list is returned.
                DocumentFile[] allFiles = getFromSdcard();
                // Entries keep the order listFiles gives; this branch does not sort.
                for (DocumentFile file : allFiles) {

                    Uri uriVideo = file.getUri();
                    StatusModel StatusModel = new StatusModel();

                    StatusModel.setName("Download");
                    StatusModel.setUri(uriVideo);
                    StatusModel.setPath(file.getUri().toString());
                    StatusModel.setFilename(file.getName());
                    StatusModel.setPack("com.whatsapp");
                    System.out.println("dhasjhdahsdhas " + file.getUri().toString());
                    // Skips the .nomedia marker file.
                    if (!file.getUri().toString().contains(".nomedia") && !file.getUri().toString().equals("")) {


                        StatusList.add(StatusModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (StatusList != null) {
                StatusList = new ArrayList<Object>();
            }

            SharedPreferences preferences = getSharedPreferences("Wh_Business", MODE_PRIVATE);
            String s = preferences.getString("whatsapp", "main");
            // Two places are read: the older folder under the storage root and the one under
            // Android/media.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses");
            File file12 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");

            // A folder with no listing becomes a single File("") placeholder so that Arrays.asList
            // works; placeholders are dropped later by the empty-path test. If both folders are
            // missing, the list is two placeholders and the result is empty.
            File[] listFilesArray = file.listFiles() == null ? new File[]{new File("")} : file.listFiles();
            File[] listFilesArray12 = file12.listFiles() == null ? new File[]{new File("")} : file12.listFiles();

            List<File> allFiles = new ArrayList<>(Arrays.asList(listFilesArray));
            allFiles.addAll(Arrays.asList(listFilesArray12));
            File[] allFiles1 = new File[allFiles.size()];
            // Arrays.setAll needs API 24. Below that only the first folder's raw listing is used,
            // and if it is null, Arrays.sort throws and the catch returns an empty list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Arrays.setAll(allFiles1, index -> {
                    return allFiles.get(index);
                });
                statusFiles = allFiles1;
            } else {
                statusFiles = file.listFiles();
            }

            try {


                // Newest first by lastModified; equal times keep their order, and placeholders,
                // whose time is 0, sort to the end.
                Arrays.sort(statusFiles, new Comparator() {
                    public int compare(Object o1, Object o2) {

                        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                            return -1;
                        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                            return +1;
                        } else {
                            return 0;
                        }
                    }

                });
                for (int i = 0; i < statusFiles.length; i++) {
                    File file1 = statusFiles[i];
                    StatusModel StatusModel = new StatusModel();

                    StatusModel.setName("Download");
                    StatusModel.setUri(Uri.fromFile(file1));
                    StatusModel.setPath(statusFiles[i].getAbsolutePath());
                    StatusModel.setFilename(file1.getName());
                    StatusModel.setPack("com.whatsapp.w4b");
                    // Drops the .nomedia marker and the File("") placeholders from missing
                    // folders.
                    if (!file1.getName().equals(".nomedia") && !file1.getPath().equals("")) {
                        StatusList.add(StatusModel);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return StatusList;
    }


    /**
     * Returns the tree's children only when it exists, is a directory and can be read and written;
     * otherwise it returns null.
     */
    private DocumentFile[] getFromSdcard() {
        Uri uri = Uri.parse(namedataprefs);

        DocumentFile pickedDir = DocumentFile.fromTreeUri(this, uri);
        if (pickedDir != null && pickedDir.exists() && pickedDir.isDirectory() && pickedDir.canRead() && pickedDir.canWrite()) {
            return pickedDir.listFiles();
        }
        return null;

    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes the activity, so the Up arrow behaves like Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


}

/*
 * Lists, by name, each file in the public Downloads folder whose name begins with VID7_. A tap
 * starts VideoPlayerActivity with that file's absolute path as the "path" extra. One loop fills
 * both the videos list and the adapter's names list, so row i of the list view always maps to
 * videos.get(i).
 */
package com.drasavik.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasavik.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The videos the app downloaded: the "VID7_" files of the public Downloads folder. A tap plays one.
 */
public class DownloadVideosListActivity extends AppCompatActivity {

    /**
     * Kept parallel to the adapter's names list: entry i is the file shown at row i. It is filled
     * once, in onCreate.
     */
    ArrayList<File> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_videos_list);
        getSupportActionBar().setTitle("Downloads");

        ListView lv_videos = findViewById(R.id.lv_videos);
        lv_videos.setEmptyView(findViewById(R.id.tv_empty));
        ArrayList<String> names = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable. In that case both lists
        // stay empty and the list view shows tv_empty instead.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("VID7_")) {
                    videos.add(file);
                    names.add(file.getName());
                }
            }
        }
        lv_videos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lv_videos.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getApplicationContext(), VideoPlayerActivity.class);
            intent.putExtra("path", videos.get(position).getAbsolutePath());
            startActivity(intent);
        });
    }
}

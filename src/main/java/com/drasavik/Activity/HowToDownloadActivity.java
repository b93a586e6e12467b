/*
 * Shows the static activity_how_to_download layout under an action-bar title. Nothing here reads
 * input or keeps state, so the only requirement is a theme that has an action bar.
 */
package com.drasavik.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasavik.R;

/**
 * The steps of a download, as text.
 */
public class HowToDownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_download);
        getSupportActionBar().setTitle("How to Download");
    }
}

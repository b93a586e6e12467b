/*
 * onCreate sets a two-column GridLayoutManager once. Each onResume lists the WhatsSaver folder
 * afresh and installs a new SavedStatusAdapter, so no adapter state carries over between visits.
 */
package com.drasavik.Activity.WhatsappStatus.Saved;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter.SavedStatusAdapter;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.SavedStatusModel;
import com.drasavik.R;

import java.io.File;
import java.util.ArrayList;

import static com.drasavik.Utils.Constants.RootDirectoryWhatsappShow;

/**
 * The statuses saved in the WhatsSaver folder, in a grid; read again on every resume, so a file
 * deleted in SavedViewActivity is gone on return.
 */
public class SavedStatusActivity extends AppCompatActivity {

    RecyclerView rv_saved_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status);
        getSupportActionBar().setTitle("Saved Status");
        rv_saved_status = findViewById(R.id.rv_saved_status);
        rv_saved_status.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<SavedStatusModel> statusList = new ArrayList<>();
        // listFiles returns null while the folder does not yet exist, and the grid then gets an
        // empty adapter. Every entry is kept, with no name filter, in whatever order the file
        // system returns.
        File[] files = RootDirectoryWhatsappShow.listFiles();
        if (files != null) {
            for (File file : files) {
                // Every entry is tagged with the package com.whatsapp, whichever file it is.
                statusList.add(new SavedStatusModel(file.getAbsolutePath(), "com.whatsapp"));
            }
        }
        rv_saved_status.setAdapter(new SavedStatusAdapter(this, statusList, this));
    }
}

/*
 * Shows one status image full screen and saves it on demand. The image path, type, package and
 * list position arrive as intent extras. The save button uses position to take a StatusModel from
 * ImageAdapter's static statusList, so that list must still hold the same entries. On Android 11
 * and later the file is moved through its document URI and then scanned. Older versions copy it
 * into the show directory from Constants, scan it, and rename the copy by dropping the first
 * twelve characters of its name.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.Glide;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter.ImageAdapter;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.FilePath;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.UtilsClass;
import com.drasavik.R;
import com.drasavik.Utils.Constants;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class ImageViewActivity extends AppCompatActivity {

    String image_path = "", path = "", package_name = "", type = "";
    ImageView ivBack, ivStatusImage, ivDownloadStatus;
    Context context;
    int position;
    /**
     * Ends with a slash, so file names can be appended directly.
     */
    public String SaveFilePath = Constants.RootDirectoryWhatsappShow + "/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_image_view);

        context = this;
        findViews();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            image_path = intent.getStringExtra("image");
            type = intent.getStringExtra("type");
            package_name = intent.getStringExtra("pack");
            // Defaults to 0 when the extra is absent, which selects the first entry in the
            // adapter's list.
            position = getIntent().getIntExtra("position", 0);
            if (image_path != null) {
                Glide.with(this).load(image_path)
                        .into(ivStatusImage);
            }
        }

        ivDownloadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusModel modelData = new StatusModel();
                modelData = (StatusModel) ImageAdapter.statusList.get(position);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    UtilsClass.checkFolder();

                    String path = modelData.getPath();
                    // This branch parses the model's path as a URI string, while the older branch
                    // treats the same field as a filesystem path.
                    DocumentFile documentFile = DocumentFile.fromSingleUri(context, Uri.parse(path));
                    boolean saved = false;
                    try {
                        saved = FilePath.moveFile(context,
                                "" + documentFile.getUri().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The scan and the toast run whether or not the move worked. saved stays false
                    // when moveFile throws, so an exception also shows "Save Failed".
                    UtilsClass.scanFile((Activity) context, modelData.getFilename());
                    Toast.makeText(context, saved ? "Saved..." : "Save Failed", Toast.LENGTH_SHORT).show();

                } else {

                    createFileFolder();

                    String path = modelData.getPath();
                    // Keeps everything after the last slash. With no slash, lastIndexOf returns -1
                    // and the whole path is kept.
                    String filename = path.substring(path.lastIndexOf("/") + 1);

                    File source = new File(path);
                    File destination = new File(SaveFilePath);

                    try {
                        // The copy keeps the source name, so it lands at SaveFilePath + filename.
                        // An IOException ends the handler before the scan and the rename.
                        FileUtils.copyFileToDirectory(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String fileName = "";
                    // Drops the first twelve characters, so "abcdefghijklphoto.jpg" becomes
                    // "photo.jpg". A name of exactly twelve characters becomes empty, and a
                    // shorter one throws StringIndexOutOfBoundsException.
                    fileName = filename.substring(12);

                    File newPath = new File(SaveFilePath + fileName);

                    // The MIME type comes from the model URI's ending: only ".mp4" is scanned as
                    // video, and everything else as an image.
                    String type = "image/*";
                    if (modelData.getUri().toString().endsWith(".mp4")) {
                        type = "video/*";
                    }

                    // Both client callbacks are empty, so the result of the scan is never used.
                    MediaScannerConnection.scanFile(context, new String[]{newPath.getAbsolutePath()},
                            new String[]{type}, new MediaScannerConnection.MediaScannerConnectionClient() {
                                @Override
                                public void onMediaScannerConnected() {
                                }

                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });

                    File from = new File(SaveFilePath,
                            filename);
                    File to = new File(SaveFilePath,
                            fileName);
                    // A failed rename leaves the copy under its original name, which the toast
                    // then reports.
                    if (!from.renameTo(to)) {
                        fileName = filename;
                    }

                    Toast.makeText(context, "Saved To : " +
                            SaveFilePath + fileName, Toast.LENGTH_LONG).show();


                }

            }
        });
    }

    /**
     * Creates the show directory with any missing parents. The result of mkdirs is ignored, so a
     * failure only shows up later as a copy error.
     */
    public static void createFileFolder() {
        if (!Constants.RootDirectoryWhatsappShow.exists()) {
            Constants.RootDirectoryWhatsappShow.mkdirs();
        }
    }

    private void findViews() {

        ivBack = findViewById(R.id.iv_back);
        ivStatusImage = findViewById(R.id.iv_status_image);
        ivDownloadStatus = findViewById(R.id.iv_download_status);

    }
}

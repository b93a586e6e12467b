/*
 * Plays one status video full screen, saves it on demand and keeps the playback position when the
 * screen is recreated. The video path, type, package and list position arrive as extras. Playback
 * is requested at once, a controller is attached, and the prepared listener seeks to seekPosition
 * before starting. onSaveInstanceState stores the current position and pauses, and
 * onRestoreInstanceState puts it back into seekPosition. The save button takes the StatusModel at
 * position from VideoAdapter's static statusList and saves it one of two ways: a document-URI move
 * on Android 11 and later, or a copy, media scan and rename into the show directory.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter.VideoAdapter;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.FilePath;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.UtilsClass;
import com.drasavik.R;
import com.drasavik.Utils.Constants;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class VideoViewActivity extends AppCompatActivity {

    /**
     * atype and type are both read from the "type" extra, so once read they hold the same value.
     */
    String videoPath = "", atype = "", package_name = "", videoName = "", type = "";
    ImageView ivBack, ivDownloadStatus;
    VideoView vvStatusVideo;
    Context context;
    int position;

    /**
     * Playback offset in milliseconds. It stays 0 unless onRestoreInstanceState supplies a saved
     * value.
     */
    private int seekPosition = 0;
    public String SaveFilePath = Constants.RootDirectoryWhatsappShow + "/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_video_view);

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
            videoPath = intent.getStringExtra("video");
            type = intent.getStringExtra("type");
            atype = intent.getStringExtra("type");
            package_name = intent.getStringExtra("pack");
            position = getIntent().getIntExtra("position", 0);
            // The video loads asynchronously. start here only records that playback is wanted, and
            // playback actually begins once the player is prepared.
            vvStatusVideo.setVideoPath(videoPath);
            vvStatusVideo.start();
        }
        // The controller is attached before preparation, unlike the saved-status screen, so its
        // controls exist from the first frame.
        MediaController mediaController = new MediaController(this);
        vvStatusVideo.setMediaController(mediaController);
        try {

            vvStatusVideo.setOnPreparedListener(mediaPlayer -> {
                // Starts from the restored position; zero means a fresh start. resume would reopen
                // the video and prepare it again.
                vvStatusVideo.seekTo(seekPosition);

                if (seekPosition == 0) {
                    vvStatusVideo.start();
                } else {
                    vvStatusVideo.start();
                }
            });
        } catch (Exception e) {
        }

        // Reaching the end closes the screen, so a video plays through once.
        vvStatusVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                finish();
            }
        });

        ivDownloadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StatusModel modelData = new StatusModel();
                // Position 0 is used when the extra is absent. The entry must still exist in the
                // adapter's static list, or get throws.
                modelData = (StatusModel) VideoAdapter.statusList.get(position);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    UtilsClass.checkFolder();

                    String path = modelData.getPath();
                    // On this branch the model's path is parsed as a URI string, while the older
                    // branch treats it as a filesystem path.
                    DocumentFile documentFile = DocumentFile.fromSingleUri(context, Uri.parse(path));
                    boolean saved = false;
                    try {
                        // On Android 11 and later the file is moved through its document URI; a
                        // failure shows "Save Failed".
                        saved = FilePath.moveFile(context,
                                "" + documentFile.getUri().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The scan and the toast run whether or not the move succeeded.
                    UtilsClass.scanFile((Activity) context, modelData.getFilename());
                    Toast.makeText(context, saved ? "Saved..." : "Save Failed", Toast.LENGTH_SHORT).show();

                } else {

                    createFileFolder();

                    String path = modelData.getPath();
                    // Takes the text after the last slash. If there is no slash, lastIndexOf gives
                    // -1 and the whole path is used.
                    String filename = path.substring(path.lastIndexOf("/") + 1);

                    File source = new File(path);
                    File destination = new File(SaveFilePath);

                    try {
                        // The copy keeps the source name, so it lands at SaveFilePath + filename.
                        // An IOException shows "Save Failed" and returns before the scan and the
                        // rename.
                        FileUtils.copyFileToDirectory(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String fileName = "";
                    // Removes the first twelve characters: "abcdefghijklclip.mp4" becomes
                    // "clip.mp4". Exactly twelve characters leave an empty name, and fewer throw
                    // StringIndexOutOfBoundsException.
                    fileName = filename.substring(12);

                    File newPath = new File(SaveFilePath + fileName);

                    String type = "image/*";
                    if (modelData.getUri().toString().endsWith(".mp4")) {
                        type = "video/*";
                    }

                    // The scan callbacks are empty, so nothing waits for the scan or checks its
                    // result.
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
                    // then shows.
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
     * Creates the show directory and any missing parents. A failed mkdirs is not checked here and
     * shows up later as a copy IOException.
     */
    public static void createFileFolder() {
        if (!Constants.RootDirectoryWhatsappShow.exists()) {
            Constants.RootDirectoryWhatsappShow.mkdirs();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "Position" must match the one read in onRestoreInstanceState.
        outState.putInt("Position", vvStatusVideo.getCurrentPosition());
        vvStatusVideo.pause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // Runs after onStart and before onResume, so seekPosition is set before the resume-time
        // start and before the prepared listener seeks.
        super.onRestoreInstanceState(state);
        seekPosition = state.getInt("Position");
        vvStatusVideo.seekTo(seekPosition);
    }

    private void findViews() {

        ivBack = findViewById(R.id.iv_back);
        ivDownloadStatus = findViewById(R.id.iv_download_status);
        vvStatusVideo = findViewById(R.id.vv_status_video);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first. This restarts playback when the screen comes
        // back after onSaveInstanceState has paused it.
        vvStatusVideo.start();
        super.onResume();
    }
}

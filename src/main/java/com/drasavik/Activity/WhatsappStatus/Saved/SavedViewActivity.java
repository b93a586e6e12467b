/*
 * Shows one saved status full screen, either as an image loaded by Glide or as a video. A video
 * starts when prepared and closes the screen when it ends. The path, a type string and a package
 * name arrive as intent extras, and the type decides which of the two views is hidden. Share sends
 * the file through a chooser, using a content URI from UtilsClass. Delete removes the file at path
 * and closes the screen only on success.
 */
package com.drasavik.Activity.WhatsappStatus.Saved;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.UtilsClass;
import com.drasavik.R;

import java.io.File;

public class SavedViewActivity extends AppCompatActivity {
    ImageView ivStatusImage, ivShare, ivDelete, ivBack;
    VideoView vvStatusVideo;
    String path, type, pack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_saved_view);

        findViews();

        Bundle bundle = getIntent().getExtras();
        path = bundle.getString("path");
        type = bundle.getString("type");
        pack = bundle.getString("pack");
        // Any type string that does not contain "image" takes the video branch.
        if (type.contains("image")) {
            vvStatusVideo.setVisibility(View.GONE);
            Glide.with(this).load(path).into(ivStatusImage);
        } else {
            ivStatusImage.setVisibility(View.GONE);

            Uri uri = Uri.parse(path);
            vvStatusVideo.setVideoURI(uri);
            vvStatusVideo.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.start();
                // The controller is attached inside the prepared callback, so the controls appear
                // only once the video can play.
                MediaController mediaController = new MediaController(SavedViewActivity.this);
                vvStatusVideo.setMediaController(mediaController);
            });
            vvStatusVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    finish();
                }
            });
        }

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.contains("video")) {
                    shareVia("video/*", path);
                } else {
                    shareVia("image/*", path);
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteFile(path);
            }
        });

    }

    private void findViews() {
        ivStatusImage = findViewById(R.id.iv_saved_image);
        vvStatusVideo = findViewById(R.id.vv_saved_video);
        ivShare = findViewById(R.id.iv_share);
        ivDelete = findViewById(R.id.iv_delete);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void shareVia(String type, String path) {
        Uri uri = UtilsClass.shareUri(this, path);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(type);
        // The read grant lets the receiving app open the content URI without storage access of its
        // own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Status"));
    }

    /**
     * Overrides Context.deleteFile, whose usual argument is a name in the app's private files
     * directory, so here any absolute path is deleted instead. It returns false both when no file
     * exists and when deletion fails. Only a successful delete closes the screen.
     */
    @Override
    public boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(SavedViewActivity.this, "Delete Success", Toast.LENGTH_SHORT).show();
                System.out.println("file Deleted :" + path);
                finish();
                return true;
            } else {
                Toast.makeText(SavedViewActivity.this, "Delete Failed", Toast.LENGTH_SHORT).show();
                System.out.println("file not Deleted :" + path);
            }
        }
        return false;
    }

}

/*
 * Plays one video whose location arrives as the "path" string extra. onCreate shows an action bar
 * with an up arrow and binds the VideoView through ButterKnife. It then reads the extra and gives
 * the parsed URI to the view. Once the player is prepared, looping is turned on, the playback
 * controls are attached and playback starts. The up arrow only triggers back navigation.
 */
package com.drasavik.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasavik.R;

public class VideoPlayerActivity extends AppCompatActivity {

    @BindView(R.id.video_view)
    VideoView videoView;
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getSupportActionBar().setTitle("Video");
        getSupportActionBar().setDisplayHomeAsUpEnabled (true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Binding must follow setContentView, because the binder searches the window's view tree
        // for video_view.
        ButterKnife.bind(this);

        FindViews();

        MediaController mediaController = new MediaController(this);
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // With looping on, the video restarts at its end and never completes on its own.
                mediaPlayer.setLooping(true);
                // The controller is attached only after preparation, so the controls act on a
                // player that is ready.
                mediaController.setMediaPlayer(videoView);
                videoView.setMediaController(mediaController);
                videoView.requestFocus();
                videoView.start();
            }
        });
    }

    private void FindViews() {
        Intent intent = getIntent();
        if (intent != null) {
            videoPath = intent.getStringExtra("path");
        }else{
            Toast.makeText(getApplicationContext(),"No video Found",Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}

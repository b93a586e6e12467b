/*
 * Lists statuses the app has already saved, both images and videos, with open, repost and share
 * actions. Items are plain file paths, so Glide loads them directly and shareUri turns them into
 * shareable URIs. An ".mp4" suffix on the path controls the video badge, the viewer type and the
 * share MIME type. Opening an item passes its path, type and pack to SavedViewActivity.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.Activity.WhatsappStatus.Saved.SavedViewActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.SavedStatusModel;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.UtilsClass;
import com.drasavik.R;

import java.util.ArrayList;

public class SavedStatusAdapter extends RecyclerView.Adapter<SavedStatusAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up after the next notify
     * call.
     */
    private ArrayList<SavedStatusModel> statusList;

    Activity activity;

    public SavedStatusAdapter(Context context, ArrayList<SavedStatusModel> statusList, Activity activity) {
        this.context = context;
        this.statusList = statusList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public SavedStatusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_imagelist, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SavedStatusAdapter.ViewHolder holder, int position) {
        // The download icon is hidden because every item in this list is already saved.
        holder.ivDownloadStatus.setVisibility(View.GONE);
        SavedStatusModel statusModel = statusList.get(position);
        // Loads straight from the file path; for an ".mp4" file Glide shows a frame from the
        // video.
        Glide.with(context).load(statusModel.getPath()).into(holder.ivStatusImage);

        // Only a lowercase ".mp4" suffix marks a video, so other video extensions get no badge.
        if (statusModel.getPath().endsWith(".mp4")) {
            holder.ivVideo.setVisibility(View.VISIBLE);
        } else {
            holder.ivVideo.setVisibility(View.GONE);
        }

        holder.ivStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ".mp4" opens as a video, as its badge shows. Any other extension opens as an
                // image.
                if (!statusModel.getPath().endsWith(".mp4")) {
                    callNext(statusModel, 0);
                } else {
                    callNext(statusModel, 1);
                }
            }
        });

        holder.ivRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The MIME type follows the same ".mp4" rule as the badge; any other file is sent
                // as image/jpeg.
                shareIntent.setType(statusModel.getPath().endsWith(".mp4") ? "video/mp4" : "image/jpeg");
                // A plain file path is shared through the app's FileProvider.
                shareIntent.putExtra(Intent.EXTRA_STREAM, UtilsClass.shareUri(context, statusModel.getPath()));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Repost is limited to WhatsApp, while the share button below lets any app receive
                // the file.
                shareIntent.setPackage("com.whatsapp");
                context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType(statusModel.getPath().endsWith(".mp4") ? "video/mp4" : "image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, UtilsClass.shareUri(context, statusModel.getPath()));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    /**
     * Binds the five views of the shared status row layout; ivVideo is the badge shown only for
     * videos.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivStatusImage;
        ImageView ivDownloadStatus;
        ImageView ivVideo;
        ImageView ivRepost;
        ImageView ivShare;

        public ViewHolder(@NonNull View v) {
            super(v);

            ivStatusImage = v.findViewById(R.id.iv_status_image);
            ivDownloadStatus = v.findViewById(R.id.iv_download_status);
            ivVideo = v.findViewById(R.id.iv_video);
            ivRepost = v.findViewById(R.id.iv_repost_status);
            ivShare = v.findViewById(R.id.iv_share_status);
        }
    }


    /**
     * type 0 opens SavedViewActivity as an image and any other value opens it as a video; path and
     * pack are passed the same way in both cases.
     */
    private void callNext(SavedStatusModel files, int type) {
        if (type == 0) {
            Intent intent = new Intent(context, SavedViewActivity.class);
            intent.putExtra("path", files.getPath());
            intent.putExtra("type", "image");
            intent.putExtra("pack", files.getPack());
            context.startActivity(intent);

        } else {

            Intent intent2 = new Intent(context, SavedViewActivity.class);
            intent2.putExtra("path", files.getPath());
            intent2.putExtra("type", "video");
            intent2.putExtra("pack", files.getPack());
            context.startActivity(intent2);
        }
    }
}

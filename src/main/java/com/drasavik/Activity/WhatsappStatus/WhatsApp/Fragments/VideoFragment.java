/*
 * Shows the video statuses from a list handed in by the creating activity as a two-column grid,
 * the same way ImageFragment shows images. onCreateView inflates the layout and finds the recycler
 * view before getData keeps only the ".mp4" entries and attaches a VideoAdapter to them.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter.VideoAdapter;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.drasavik.R;

import java.util.ArrayList;

/**
 * The list comes only through the constructor, so a fragment rebuilt through the empty constructor
 * shows nothing.
 */
public class VideoFragment extends Fragment {


    /**
     * Empty by default, so the no-argument constructor gives an empty grid rather than a null
     * list.
     */
    ArrayList<Object> statusList = new ArrayList<Object>();
    RecyclerView rvRecentStatus;
    public VideoFragment() {
    }

    public VideoFragment(ArrayList<Object> StatusList){

        this.statusList= StatusList;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);

        rvRecentStatus = rootView.findViewById(R.id.rv_recent_status);

        // Must follow the lookup above, because getData writes to rvRecentStatus.
        getData();

        return rootView;
    }

    private void getData() {
        ArrayList<Object> DownloadList = new ArrayList<Object>();

        for (int i = 0; i < statusList.size(); i++) {
            // Each element must be a StatusModel, or the cast throws.
            StatusModel mStatusModel = (StatusModel) statusList.get(i);
            String uri =mStatusModel.getUri().toString();

            // Case-sensitive suffix test on the full URI string: "b.MP4" or "b.mkv" is skipped.
            if (uri.endsWith(".mp4")) {

                DownloadList.add(mStatusModel);
            }
        }
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvRecentStatus.setLayoutManager(layoutManager);

        VideoAdapter mVideoAdapter = new VideoAdapter(getActivity(), DownloadList, getActivity());
        rvRecentStatus.setAdapter(mVideoAdapter);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

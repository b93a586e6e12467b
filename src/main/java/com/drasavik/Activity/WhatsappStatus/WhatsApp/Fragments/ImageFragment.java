/*
 * Shows the image statuses from a list handed in by the creating activity as a two-column grid.
 * onCreateView inflates the layout, finds the recycler view and then calls getData, which filters
 * the list and attaches an ImageAdapter built on the filtered copy. The field keeps the caller's
 * own list, so the fragment and its caller share it.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter.ImageAdapter;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.drasavik.R;

import java.util.ArrayList;

/**
 * Shows only the statuses whose URI ends in ".jpg"; the list comes in through the constructor, so
 * it is not restored if the system recreates the fragment through the empty one.
 */
public class ImageFragment extends Fragment {

    /**
     * Starts empty so that the no-argument constructor leaves a list getData can walk, which gives
     * an empty grid.
     */
    ArrayList<Object> statusList = new ArrayList<Object>();
    RecyclerView rvRecentStatus;
    public ImageFragment() {
    }

    public ImageFragment(ArrayList<Object> StatusList){

        this.statusList= StatusList;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image, container, false);

        rvRecentStatus = rootView.findViewById(R.id.rv_recent_status);


        // Must run after the recycler view is looked up, because getData sets its layout manager
        // and adapter.
        getData();

        return rootView;
    }

    private void getData() {
        ArrayList<Object> DownloadList = new ArrayList<Object>();
        for (int i = 0; i < statusList.size(); i++) {
            // Each element must be a StatusModel, or the cast throws ClassCastException.
            StatusModel mStatusModel = (StatusModel) statusList.get(i);
            String uri =mStatusModel.getUri().toString();

            // The test is case-sensitive and runs on the whole URI string, so "a.JPG" and "a.jpeg"
            // are left out.
            if (uri.endsWith(".jpg")) {
                DownloadList.add(mStatusModel);
            }
        }
        // Two columns per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvRecentStatus.setLayoutManager(layoutManager);

        ImageAdapter mImageAdapter = new ImageAdapter(getActivity(), DownloadList, getActivity());
        rvRecentStatus.setAdapter(mImageAdapter);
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

/*
 * Plays one video file in a VideoView. newInstance packs the media bean and list position into the
 * fragment arguments, and onViewCreated reads the bean back. A file over the size limit gets a
 * toast and no playback; any other file gets its path set on the view, along with a
 * MediaController. The lifecycle then drives playback: onResume starts the video and onPause
 * pauses it, and both skip the work while videoView is null.
 */
package com.huawei.atomicwidget.mediaview.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.file.FileAttributeUtils;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.atomicwidget.R;
import com.huawei.atomicwidget.mediaview.bean.MediaBean;

public class VideoPlayFragment extends Fragment {
    /**
     * Stays null when the file is too large, because onViewCreated returns before binding the
     * view; onPause and onResume check it for that reason.
     */
    private VideoView videoView;

    /**
     * Create an object.
     *
     * @param media saved media bean
     * @param position click the video list item position
     * @return this object
     */
    public static VideoPlayFragment newInstance(MediaBean media, int position) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle args = new Bundle();
        // The keys are the activity's constants, so the bean passed through VideoPlayActivity's
        // intent is stored here under the same name.
        args.putSerializable(VideoPlayActivity.MEDIA, media);
        args.putInt(VideoPlayActivity.POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_video_layout, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        SysLogger.get().error("video.onPause...");
        if (EmptyUtils.isNotEmpty(videoView)) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SysLogger.get().error("video.onResume...");
        if (EmptyUtils.isNotEmpty(videoView)) {
            // This runs on every return to the foreground. The first time, it follows
            // onViewCreated, so the video whose path was set there starts without any user action.
            videoView.resume();
            videoView.start();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() returns the bundle built in newInstance, so the fragment must be created
        // through that method.
        MediaBean media = (MediaBean) getArguments().getSerializable(VideoPlayActivity.MEDIA);
        long fileSize = FileAttributeUtils.getFileSize(media.getPhotoPath());
        // Videos larger than 200 MB are not played.
        if (fileSize > 209715200L) {
            // 209715200 is 200 × 1024 × 1024 bytes, so a file of exactly that size still plays.
            // Anything larger shows this toast and leaves videoView null.
            ToastUtils.showShort(getActivity(), getString(R.string.toast_file_maximum_size));
            return;
        }
        videoView = view.findViewById(R.id.video_view);
        videoView.setVideoPath(media.getPhotoPath());
        videoView.setMediaController(new MediaController(getActivity()));
    }
}

/*
 * A file view that plays video in a VideoView filling the frame, with a MediaController for the
 * playback controls, instead of handing the file to a viewer app.
 */
package com.z012.single.z012v3.UIView.MediaView;

import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.z012.single.z012v3.UIView.FileViewControl;

//在VideoView中播放视频
public class VideoViewControl extends FileViewControl {
	private VideoView video;

	public VideoViewControl(String _url) {
		super(UIViewFactory_VideoView.Instance(), _url, null);
		video = new VideoView(getContext());
		video.setMediaController(new MediaController(getContext()));
		addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
	}

	@Override
	protected void OpenFile(String _url) throws Exception {
		video.setVideoURI(Uri.parse(_url));
		video.start();
	}

	@Override
	public void DisposeView() {
		// Stops playback but keeps the VideoView and its controller, so a later url can play in
		// the same view.
		video.stopPlayback();
	}
}

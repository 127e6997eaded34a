/*
 * A file view that plays audio through a MediaPlayer instead of handing the file to a viewer app,
 * so no MIME type is given.
 */
package com.z012.single.z012v3.UIView.MediaView;

import android.media.MediaPlayer;
import android.net.Uri;

import com.z012.single.z012v3.UIView.FileViewControl;

//用MediaPlayer播放音频
public class AudioViewControl extends FileViewControl {
	private MediaPlayer player;

	public AudioViewControl(String _url) {
		super(UIViewFactory_AudioView.Instance(), _url, null);
	}

	@Override
	protected void OpenFile(String _url) throws Exception {
		// Releases any earlier player first, so a reload never leaves two players running.
		DisposeView();
		player = new MediaPlayer();
		player.setDataSource(getContext(), Uri.parse(_url));
		player.prepare();
		player.start();
	}

	@Override
	public void DisposeView() {
		if (player != null) player.release();
		player = null;
	}
}

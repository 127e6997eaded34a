package com.z012.single.z012v3.UIView.UIViewControl;

import android.media.MediaRecorder;

import java.io.File;

import z012.java.model.SysEnvironment;

/**
 * 录音: one recording at a time from the microphone, into the current app's temp data.
 */
public class RecordAudio {
	private static RecordAudio mInstance = new RecordAudio();

	public static RecordAudio Instance() {
		return mInstance;
	}

	private MediaRecorder recorder;
	private String fileName;

	public synchronized void startRecordAudio(String _fileName) throws Exception {
		stopRecordAudio();
		File _file = new File(SysEnvironment.Instance().getCurrentApp().getTDataMgr().GetFileFullPath(_fileName));
		_file.getParentFile().mkdirs();
		MediaRecorder _recorder = new MediaRecorder();
		try {
			_recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			_recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			_recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			_recorder.setOutputFile(_file.getAbsolutePath());
			_recorder.prepare();
			_recorder.start();
		} catch (Exception _err) {
			_recorder.release();
			throw _err;
		}
		recorder = _recorder;
		fileName = _fileName;
	}

	/** Stops the recording and gives its file name, or null when none was going. */
	public synchronized String stopRecordAudio() {
		if (recorder == null) return null;
		try {
			recorder.stop();
		} finally {
			recorder.release();
			recorder = null;
		}
		return fileName;
	}
}

package com.z012.single.z012v3.UIView.UIViewControl;

public class RecordAudio {
	private static RecordAudio mInstance = new RecordAudio();

	public static RecordAudio Instance() {
		return mInstance;
	}

	public void startRecordAudio(String _fileName) throws Exception {
	}
}

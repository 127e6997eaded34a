// Stand-in for the V3 middleware core: hands messages to the frame's message sinks.
package z012.java.viewadapter;

import z012.externaladapter.IShowDetailMessage;

public class UIMgr {
	private static UIMgr mInstance = new UIMgr();

	public static UIMgr Instance() {
		return mInstance;
	}

	private IShowDetailMessage showDetailMessage;

	public void Init(IShowDetailMessage _showDetailMessage) {
		showDetailMessage = _showDetailMessage;
	}

	public void ShowDetailMessage(String _msg) {
		if (showDetailMessage != null) showDetailMessage.ShowDetailMessage(_msg);
	}
}

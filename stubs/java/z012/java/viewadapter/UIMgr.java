// Stand-in for the V3 middleware core: hands messages to the frame's message sinks.
package z012.java.viewadapter;

import z012.externaladapter.IShowDetailMessage;
import z012.externaladapter.IShowStatusMessage;

public class UIMgr {
	private static UIMgr mInstance = new UIMgr();

	public static UIMgr Instance() {
		return mInstance;
	}

	private IShowDetailMessage showDetailMessage;
	private IShowStatusMessage showStatusMessage;

	public void Init(IShowDetailMessage _showDetailMessage, IShowStatusMessage _showStatusMessage) {
		showDetailMessage = _showDetailMessage;
		showStatusMessage = _showStatusMessage;
	}

	public void ShowDetailMessage(String _msg) {
		if (showDetailMessage != null) showDetailMessage.ShowDetailMessage(_msg);
	}

	public void ShowStatusMessage(String _msg) {
		if (showStatusMessage != null) showStatusMessage.ShowStatusMessage(_msg);
	}

	public void ShowStatusMessage2(String _msg) {
		if (showStatusMessage != null) showStatusMessage.ShowStatusMessage2(_msg);
	}
}

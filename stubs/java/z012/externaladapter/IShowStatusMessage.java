// Stand-in for the V3 middleware core: the frame's status-message sink.
package z012.externaladapter;

public interface IShowStatusMessage {
	void ShowStatusMessage(String _msg);

	void ShowStatusMessage2(String _msg);
}

// Stand-in for the V3 middleware core: the frame's detail-message sink.
package z012.externaladapter;

public interface IShowDetailMessage {
	void ShowDetailMessage(String _msg);
}

// Stand-in for the V3 middleware core: keeps the finished results of calls that no page made.
package z012.java.localext;

import java.util.ArrayList;
import java.util.List;

public class LocalExtMgr {
	private static LocalExtMgr mInstance = new LocalExtMgr();

	public static LocalExtMgr instance() {
		return mInstance;
	}

	private List<InvokeResult> finishedResults = new ArrayList<InvokeResult>();

	public synchronized void addFinishedResult(InvokeResult _result) {
		finishedResults.add(_result);
	}

	/** Takes the kept results out. */
	public synchronized List<InvokeResult> takeFinishedResults() {
		List<InvokeResult> _list = finishedResults;
		finishedResults = new ArrayList<InvokeResult>();
		return _list;
	}
}

// Stand-in for the V3 middleware core: runs actions on the UI thread or a worker thread.
package z012.externaladapter;

import z012.java.localext.IMainThreadAction;

public abstract class MainThreadMgr {
	public abstract void RunInMainThread(IMainThreadAction mainThreadAction, Object paras);

	public abstract void RunInWorkThread(IMainThreadAction mainThreadAction, Object paras);
}

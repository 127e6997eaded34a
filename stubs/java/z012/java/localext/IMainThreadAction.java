// Stand-in for the V3 middleware core: an action handed to MainThreadMgr.
package z012.java.localext;

public interface IMainThreadAction {
	void InvokeMainThreadAction(Object paras);
}

// Stand-in for the V3 middleware core: a local service that pages call by name.
package z012.java.localext;

public abstract class AbstractService {
	private boolean inited;

	/** Runs Init once. */
	public void tryInit() throws Exception {
		if (!inited) {
			Init();
			inited = true;
		}
	}

	protected void Init() throws Exception {
	}

	public abstract InvokeResult runCommand(InvokeParas _paras) throws Exception;
}

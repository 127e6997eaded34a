// Stand-in for the V3 middleware core: the local services by name. Each runs a call by firing the
// UIMessageCenter event "<service>.<action>" (or "<service>" for a call with no action) with the
// call's parameters; the event's handler answers later, so the service's own answer is a cancel
// (nothing goes back from it).
package z012.java.localext;

import java.util.HashMap;
import java.util.Map;

import z012.java.ui.UIMessageCenter;
import z012.java.ui.UIMessageObject;

public class LocalExtService {
	private static LocalExtService mInstance = new LocalExtService();

	public static LocalExtService Instance() {
		return mInstance;
	}

	private Map<String, AbstractService> services = new HashMap<String, AbstractService>();

	public synchronized AbstractService getExtService(String _serviceName) {
		AbstractService _service = services.get(_serviceName);
		if (_service == null) {
			_service = new UIEventService(_serviceName);
			services.put(_serviceName, _service);
		}
		return _service;
	}

	static class UIEventService extends AbstractService {
		private String serviceName;

		UIEventService(String _serviceName) {
			serviceName = _serviceName;
		}

		@Override
		public InvokeResult runCommand(InvokeParas _paras) throws Exception {
			String _action = _paras.getActionName();
			String _event = _action == null || _action.length() == 0 ? serviceName : serviceName + "." + _action;
			UIMessageCenter.Instance().FireEvent(_event, this, new UIMessageObject(_paras));
			return new InvokeResult(_paras);
		}
	}
}

// Stand-in for the V3 middleware core: one call of a local service (service, action, task id and
// a JSON object of parameters).
package z012.java.localext;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class InvokeParas {
	private String serviceName;
	private String actionName;
	private String sessionID;
	private Map<String, String> params = new LinkedHashMap<String, String>();
	/** True for a call made by a page's script: its result goes back into that page. */
	public boolean fromJavascriptCall;

	/** A call from a page's script; the args are a JSON object of parameters (or empty). */
	public InvokeParas(String _service, String _action, String _taskID, String _args) throws Exception {
		serviceName = _service;
		actionName = _action;
		sessionID = _taskID;
		fromJavascriptCall = true;
		if (_args != null && _args.trim().length() > 0) {
			JSONObject _json = new JSONObject(_args);
			Iterator<String> _keys = _json.keys();
			while (_keys.hasNext()) {
				String _key = _keys.next();
				params.put(_key, _json.isNull(_key) ? null : String.valueOf(_json.get(_key)));
			}
		}
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getActionName() {
		return actionName;
	}

	public String getSessionID() {
		return sessionID;
	}

	public Map<String, String> getParams() {
		return params;
	}

	/** The parameter's text, or null. */
	public String GetParamByName(String _name) {
		return params.get(_name);
	}
}

// Stand-in for the V3 middleware core: the named text values of a UI event, and the call they came
// from.
package z012.java.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import z012.java.localext.InvokeParas;

public class UIMessageObject {
	private Map<String, String> values = new LinkedHashMap<String, String>();
	private InvokeParas invokeParas;

	public UIMessageObject() {
	}

	public UIMessageObject(InvokeParas _paras) {
		invokeParas = _paras;
		values.putAll(_paras.getParams());
	}

	public InvokeParas getInvokeParas() {
		return invokeParas;
	}

	/** The value's text, or null. */
	public String GetValue(String _name) {
		return values.get(_name);
	}

	public void SetValue(String _name, String _value) {
		values.put(_name, _value);
	}
}

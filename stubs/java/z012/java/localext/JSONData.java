// Stand-in for the V3 middleware core: a JSON object answered to a page (org.json).
package z012.java.localext;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONData {
	private JSONObject json = new JSONObject();

	public void addStringValue(String _name, String _value) throws JSONException {
		json.put(_name, _value);
	}

	public void addNumberValue(String _name, long _value) throws JSONException {
		json.put(_name, _value);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}

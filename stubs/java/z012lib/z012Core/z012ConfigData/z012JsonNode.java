package z012lib.z012Core.z012ConfigData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the script runtime host's JSON node, over org.json.
 */
public class z012JsonNode {
	private final JSONObject json;

	public z012JsonNode(String jsonText) throws JSONException {
		json = new JSONObject(jsonText == null || jsonText.length() == 0 ? "{}" : jsonText);
	}

	/** The value's text (an object or array as JSON text), or the default when it is absent. */
	public String GetOneText(String name, String defaultValue) {
		Object _value = json.opt(name);
		return _value == null || _value == JSONObject.NULL ? defaultValue : _value.toString();
	}
}

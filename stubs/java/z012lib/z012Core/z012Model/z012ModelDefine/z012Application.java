package z012lib.z012Core.z012Model.z012ModelDefine;

import java.util.HashMap;
import java.util.Map;

import z012lib.z012Core.z012Model.z012InvokeResult;

/**
 * Stand-in for the script runtime host's application object: its memory values and its events.
 * It runs no script handlers; it keeps the last fired event and its result text.
 */
public class z012Application {
	public static z012Application Instance = new z012Application();

	public Map<String, String> dictMemValues = new HashMap<String, String>();

	private String lastEventName;
	private String lastEventText;

	public void FireEvent(String eventName, z012InvokeResult result) {
		lastEventName = eventName;
		lastEventText = result == null ? null : result.GetResultText();
	}

	public String getLastEventName() {
		return lastEventName;
	}

	public String getLastEventText() {
		return lastEventText;
	}
}

package z012lib.z012Core.z012Model;

/**
 * Stand-in for the script runtime host's call result: it keeps what the method sets.
 */
public class z012InvokeResult {
	private String resultText;
	private Boolean resultBoolean;

	public void SetResultText(String text) {
		resultText = text;
	}

	public void SetResultBoolean(boolean value) {
		resultBoolean = value;
	}

	public String GetResultText() {
		return resultText;
	}

	/** null when no boolean was set. */
	public Boolean GetResultBoolean() {
		return resultBoolean;
	}
}

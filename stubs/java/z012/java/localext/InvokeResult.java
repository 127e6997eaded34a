// Stand-in for the V3 middleware core: the answer to an InvokeParas: a text, a JSON value, an
// error, or (with the call alone) a cancel that sends nothing back.
package z012.java.localext;

public class InvokeResult {
	public InvokeParas InvokeParas;
	public boolean isCanceled;
	public boolean isSucceed;
	public boolean isJsonResult;
	public String result = "";

	public InvokeResult(InvokeParas _paras) {
		InvokeParas = _paras;
		isCanceled = true;
	}

	public InvokeResult(InvokeParas _paras, String _result) {
		InvokeParas = _paras;
		isSucceed = true;
		result = _result == null ? "" : _result;
	}

	public InvokeResult(InvokeParas _paras, JSONData _result) {
		InvokeParas = _paras;
		isSucceed = true;
		isJsonResult = true;
		result = _result.toString();
	}

	public InvokeResult(InvokeParas _paras, Exception _err) {
		InvokeParas = _paras;
		result = _err.getMessage() == null ? _err.toString() : _err.getMessage();
	}
}

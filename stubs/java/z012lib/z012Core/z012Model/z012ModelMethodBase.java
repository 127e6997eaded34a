package z012lib.z012Core.z012Model;

import z012lib.z012Core.z012ConfigData.z012JsonNode;
import z012lib.z012Core.z012Language.z012IScriptEnv;

/**
 * Stand-in for the script runtime host's base of a model method callable from scripts.
 */
public abstract class z012ModelMethodBase {
	public abstract String getMethodName();

	public abstract String getMethodDesc();

	public abstract void InvokeMethod(z012IScriptEnv _scriptEnv, z012JsonNode _jsonPara, String _callbackFuncName,
			z012InvokeResult jsonResult) throws Exception;
}

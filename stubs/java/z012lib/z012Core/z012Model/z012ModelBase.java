package z012lib.z012Core.z012Model;

import java.util.HashMap;
import java.util.Map;

import z012lib.z012Core.z012Language.z012IScriptEnv;

/**
 * Stand-in for the script runtime host's model base: a named model and the methods it registers.
 */
public abstract class z012ModelBase {
	final Map<String, z012ModelMethodBase> methods = new HashMap<String, z012ModelMethodBase>();

	public abstract String GetModelName();

	public abstract String GetModelDesc();

	public abstract z012ModelBase GetModelInstance(z012IScriptEnv _scriptEnv, String _classPath, String _cacheID) throws Exception;

	public void OnInit() throws Exception {
		methods.clear();
	}

	public void RegistMethod(z012ModelMethodBase method) {
		methods.put(method.getMethodName(), method);
	}
}

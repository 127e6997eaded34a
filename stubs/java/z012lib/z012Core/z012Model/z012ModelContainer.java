package z012lib.z012Core.z012Model;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import z012lib.z012Core.z012ConfigData.z012JsonNode;
import z012lib.z012Core.z012Language.z012IScriptEnv;
import z012lib.z012RunTime.z012AndroidApplication;

/**
 * Stand-in for the script runtime host's model container. Invoke is what a script call does:
 * model name, method name, JSON parameters, with the resumed activity as the current page.
 */
public class z012ModelContainer {
	public static final z012ModelContainer Instance = new z012ModelContainer();

	private final Map<String, z012ModelBase> models = new HashMap<String, z012ModelBase>();

	public void RegisterModel(z012ModelBase model) throws Exception {
		model.OnInit();
		models.put(model.GetModelName(), model);
	}

	public z012InvokeResult Invoke(String modelName, String methodName, String jsonParas) throws Exception {
		z012ModelBase _model = models.get(modelName);
		if (_model == null) {
			throw new Exception("model " + modelName + " is not registered");
		}
		z012ModelMethodBase _method = _model.methods.get(methodName);
		if (_method == null) {
			throw new Exception("model " + modelName + " has no method " + methodName);
		}
		z012IScriptEnv _env = new z012IScriptEnv() {
			public Page getCurrentPage() {
				return new Page() {
					public Activity getCurrentActivity() {
						return z012AndroidApplication.getResumedActivity();
					}
				};
			}
		};
		z012InvokeResult _result = new z012InvokeResult();
		_method.InvokeMethod(_env, new z012JsonNode(jsonParas), "", _result);
		return _result;
	}
}

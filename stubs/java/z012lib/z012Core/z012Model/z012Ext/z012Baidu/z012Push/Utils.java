package z012lib.z012Core.z012Model.z012Ext.z012Baidu.z012Push;

import android.content.Context;

/**
 * Stand-in for the script runtime host's push binding helper. No push service binds here, so
 * the binding kept in the app's preferences stays unset.
 */
public class Utils {
	public static boolean hasBind(Context context) {
		return context.getSharedPreferences("z012push", Context.MODE_PRIVATE).getBoolean("bind_flag", false);
	}
}

package z012lib.z012Tools;

import android.os.Build;

/**
 * Stand-in for the script runtime host's device tools.
 */
public class z012MyAndoridTools {
	public static final z012MyAndoridTools Instance = new z012MyAndoridTools();

	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}

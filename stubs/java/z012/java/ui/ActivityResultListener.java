// Stand-in for the V3 middleware core: receives an activity's results.
package z012.java.ui;

import android.content.Intent;

public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent intent);
}

/*
 * Checks the app's first start under Robolectric. It covers the data, log and source folders
 * created, the copied version and data files, the resumed activity, the launch event with the
 * intent's data, the started statistics service, the model registry and location tracking. A
 * second test checks that restarting with the same version keeps a changed data copy.
 */
package com.z012.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import com.z012.single.z012v3.service.MyLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.File;
import java.nio.file.Files;

import z012lib.z012Core.z012Model.z012ModelContainer;
import z012lib.z012Core.z012Model.z012ModelDefine.z012Application;
import z012lib.z012RunTime.z012AndroidApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * The folder where the start copies appversion, appdata.z and resdata.zip.
	 */
	private File srcData() {
		return new File(app.getFilesDir(), "luohesc/z012src/sys/srcdata");
	}

	@Test
	public void startPreparesTheRuntimeAndShowsTheRootPage() throws Exception {
		TestApp.start(new Intent(app, MainActivity.class).putExtra("data", "launch-data"));

		assertTrue(new File(app.getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "luohesc/z012data").isDirectory());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "luohesc/z012log").isDirectory());
		assertEquals("1.0.0", new String(Files.readAllBytes(new File(srcData(), "appversion").toPath()), "UTF-8").trim());
		assertTrue(new File(srcData(), "appdata.z").isFile() && new File(srcData(), "resdata.zip").isFile());
		assertEquals("com.z012.single.actvity.Test1Activity", z012AndroidApplication.getResumedActivity().getClass().getName());
		assertEquals("onlaunched", z012Application.Instance.getLastEventName());
		assertEquals("launch-data", z012Application.Instance.getLastEventText());
		assertEquals("com.z012.single.cobub.CobubService", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
		// The progress dialog shown during start must be closed once start returns.
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
		// the models are registered: the host's script call reaches OpenV3Page
		assertEquals(Boolean.FALSE, z012ModelContainer.Instance.Invoke("OpenV3Page", "open", "{\"appid\":\"none\"}").GetResultBoolean());
		// location updates run and keep the last fix
		Location _fix = new Location(LocationManager.NETWORK_PROVIDER);
		_fix.setLatitude(33.58);
		// The shadow sends the fix to the registered listeners and idling runs the callbacks, so
		// the check passes only if the start subscribed MyLocation to the network provider.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(_fix);
		TestApp.idle();
		assertEquals(33.58, MyLocation.Instance.getLastLocation().getLatitude(), 1e-9);
	}

	@Test
	public void secondStartWithTheSameVersionKeepsTheCopiedData() throws Exception {
		TestApp.start();
		File _appData = new File(srcData(), "appdata.z");
		// The copy is overwritten here; the second start, with appversion unchanged, must leave it
		// alone, so "changed" is read back.
		Files.write(_appData.toPath(), "changed".getBytes("UTF-8"));
		TestApp.start();
		assertEquals("changed", new String(Files.readAllBytes(_appData.toPath()), "UTF-8"));
	}
}

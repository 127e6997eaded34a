/*
 * Exercises page calls that use the camera, the album, the recorder and LocalFile's compress,
 * download and upload actions. Before each test an app is opened and the activity starts it made
 * are drained, so that each test sees only the starts its own call causes. Camera tests answer the
 * started intents with receiveResult and read the last URL loaded into the page, and file tests
 * check the results through the app's TData FileMgr. Local HTTP servers stand in for the download
 * and upload endpoints.
 */
package com.z012.single.z012v3.UIView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;
import com.z012.single.TestApp;
import com.z012.single.z012v3.UIView.MaskView.StatusView;
import com.z012.single.z012v3.ui.CropImageActivity;
import com.z012.single.z012v3.ui.HtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import z012.java.model.FileMgr;
import z012.java.model.SysEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraFilesTest {
	private HtmlActivity html;
	private FileMgr tData;

	@Before
	public void open() throws Exception {
		html = TestApp.openApp("cam", "index.html", "index.html", "<html></html>");
		tData = SysEnvironment.Instance().getCurrentApp().getTDataMgr();
		while (shadowOf(html).getNextStartedActivityForResult() != null) ; // the app's own starts
	}

	/** The device's media scanner, which Android asks for a capture's file uri (this app targets 16): it keeps the file. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String _method, String _path, Bundle _extras) {
			Bundle _out = new Bundle();
			_out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(_path)));
			return _out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void barCodeOfAPictureAnswersItsText() throws Exception {
		// Registering the provider under the MediaStore authority lets the capture code reach it.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// The answer comes only after the picture returns, so TestApp.call times out after 5
		// seconds and gives "".
		assertEquals("", TestApp.call("Camera", "GetBarCode", "{}")); // no answer until the picture is back
		Intent _camera = shadowOf(html).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, _camera.getAction());
		// A 200×200 QR code is drawn pixel by pixel, black where the matrix is set and white
		// elsewhere.
		BitMatrix _code = new QRCodeWriter().encode("z012 code", BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage _image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 200; y++) _image.setRGB(x, y, _code.get(x, y) ? 0 : 0xFFFFFF);
		// The image is written as JPEG to the EXTRA_OUTPUT path, where the activity looks for the
		// captured photo.
		ImageIO.write(_image, "jpg", new File(((Uri) _camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The result has no data intent, so the photo can only come from the output file.
		shadowOf(html).receiveResult(_camera, Activity.RESULT_OK, null);
		// The decoded text of the code is the success result.
		assertTrue(shadowOf(TestApp.page().web_browser).getLastLoadedUrl().matches(".*runSucceedTask\\('\\d+', 'z012 code'\\).*"));
	}

	@Test
	public void getPictureFromTheCameraAnswersTheCroppedPhoto() throws Exception {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		assertEquals("", TestApp.call("Camera", "GetPicture", "{\"SourceType\":\"0\"}"));
		Intent _camera = shadowOf(html).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, _camera.getAction());
		// A blank 300×200 JPEG is the captured photo.
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", new File(((Uri) _camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(html).receiveResult(_camera, Activity.RESULT_OK, null);
		Intent _crop = shadowOf(html).getNextStartedActivityForResult().intent;
		assertEquals(CropImageActivity.class.getName(), _crop.getComponent().getClassName());
		// The crop screen's result returns the same PATH extra that it was started with.
		shadowOf(html).receiveResult(_crop, Activity.RESULT_OK, new Intent().putExtra("PATH", _crop.getStringExtra("PATH")));
		// "/9j/" is how base64 of JPEG data begins, so the result is the cropped image encoded as
		// base64.
		assertTrue(shadowOf(TestApp.page().web_browser).getLastLoadedUrl().matches(".*runSucceedTask\\('\\d+', '/9j/.+'\\).*"));

		// the camera comes back after the process was killed: its file is gone, and nothing crashes
		TestApp.call("Camera", "GetPicture", "{\"SourceType\":\"0\"}");
		_camera = shadowOf(html).getNextStartedActivityForResult().intent;
		Field _photo = HtmlActivity.class.getDeclaredField("mCurrentPhotoFile");
		_photo.setAccessible(true);
		// The static photo-file field is set to null to mimic the state after the process was
		// killed; the instance argument is null because the field is static.
		_photo.set(null, null);
		shadowOf(html).receiveResult(_camera, Activity.RESULT_OK, null);
		// Without a photo file, the camera result starts no crop.
		assertNull(shadowOf(html).getNextStartedActivityForResult());
	}

	/** A document provider whose images have no file path. */
	public static class Documents extends MediaScanner {
		@Override
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(new String[] { "_id" }); }
	}

	@Test
	public void anAlbumPhotoWithoutAFilePathStartsNoCrop() throws Exception {
		Robolectric.setupContentProvider(Documents.class, "docs");
		TestApp.call("Camera", "GetPicture", "{\"SourceType\":\"1\"}");
		Intent _pick = shadowOf(html).getNextStartedActivityForResult().intent;
		// SourceType 1 picks from the album with ACTION_GET_CONTENT rather than the camera.
		assertEquals(Intent.ACTION_GET_CONTENT, _pick.getAction());
		shadowOf(html).receiveResult(_pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/1")));
		// A picked image without a file path starts no crop.
		assertNull(shadowOf(html).getNextStartedActivityForResult());
	}

	@Test
	public void stopRecordAudioAnswersTheStartedFile() throws Exception {
		// Both start and stop answer the file name given to StartRecordAudio.
		assertTrue(TestApp.call("Media", "StartRecordAudio", "{\"fileName\":\"a.3gp\"}").matches(".*runSucceedTask\\('\\d+', 'a.3gp'\\).*"));
		assertTrue(TestApp.call("Media", "StopRecordAudio", "{}").matches(".*runSucceedTask\\('\\d+', 'a.3gp'\\).*"));
	}

	@Test
	public void decompressGivesBackTheCompressedDirectory() throws Exception {
		tData.WriteFileBinary("src/a.txt", "A".getBytes());
		tData.WriteFileBinary("src/sub/b.txt", "B".getBytes());
		// The source holds a nested folder, so the round trip also checks that subdirectories are
		// kept.
		TestApp.call("LocalFile", "CompressDirectory", "{\"SrcDirectory\":\"src\",\"TargetZipFile\":\"src.zip\"}");
		TestApp.call("LocalFile", "DecompressFile", "{\"SrcZipFile\":\"src.zip\",\"TargetDirectory\":\"out\"}");
		assertEquals("A", new String(tData.GetFileBinary("out/a.txt")));
		assertEquals("B", new String(tData.GetFileBinary("out/sub/b.txt")));
	}

	@Test
	public void downloadFileWritesTheBodyUnderTheStatusDialog() throws Exception {
		final String[] _shown = new String[1];
		HttpServer _server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_server.createContext("/f", _exchange -> {
			// The declared length is 8 bytes, "body" plus "text"; the first four are flushed at
			// once, so the client sees half the file.
			_exchange.sendResponseHeaders(200, 8);
			_exchange.getResponseBody().write("body".getBytes());
			_exchange.getResponseBody().flush();
			// the test's looper shows the status while the second half is awaited
			try { Thread.sleep(500); } catch (InterruptedException e) { }
			ProgressDialog _dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
			_shown[0] = _dialog.isShowing() + " " + shadowOf(_dialog).getMessage();
			_exchange.getResponseBody().write("text".getBytes());
			_exchange.close();
		});
		_server.start();
		try {
			String _answer = TestApp.asyncCall("LocalFile", "DownloadFile", "{\"SrcUrl\":\"http://127.0.0.1:" + _server.getAddress().getPort() + "/f\",\"TargetFile\":\"d/f.txt\"}");
			assertTrue(_answer, _answer.contains("runSucceedTask"));
			assertEquals("bodytext", new String(tData.GetFileBinary("d/f.txt")));
			// The message names the target file and 50%, since 4 of the 8 bytes had arrived.
			assertEquals("true 正在下载d/f.txt 50%", _shown[0]);
			TestApp.idle();
			// After the download answers and the looper runs, the status view is closed.
			assertTrue(StatusView.Instance().isClosed);
		} finally {
			_server.stop(0);
		}
	}

	@Test
	public void uploadFileSendsTheFileAndAnswersTheServersReply() throws Exception {
		final String[] _received = new String[1];
		HttpServer _server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_server.createContext("/u", _exchange -> {
			_received[0] = new String(_exchange.getRequestBody().readAllBytes(), "UTF-8");
			byte[] _reply = "stored".getBytes();
			// A body containing "fail" gets a 500 status, which is how the second upload is made
			// to fail.
			_exchange.sendResponseHeaders(_received[0].contains("fail") ? 500 : 200, _reply.length);
			_exchange.getResponseBody().write(_reply);
			_exchange.close();
		});
		_server.start();
		try {
			String _url = "http://127.0.0.1:" + _server.getAddress().getPort() + "/u";
			tData.WriteFileBinary("up/f.txt", "file body".getBytes());
			String _answer = TestApp.asyncCall("LocalFile", "UploadFile", "{\"SrcUrl\":\"" + _url + "\",\"TargetFile\":\"up/f.txt\"}");
			assertTrue(_answer, _answer.matches(".*runSucceedTask\\('\\d+', 'stored'\\).*"));
			assertTrue(_received[0], _received[0].contains("file body"));
			// a server error fails the call
			tData.WriteFileBinary("up/fail.txt", "fail".getBytes());
			_answer = TestApp.asyncCall("LocalFile", "UploadFile", "{\"SrcUrl\":\"" + _url + "\",\"TargetFile\":\"up/fail.txt\"}");
			// The failure message carries the HTTP status.
			assertTrue(_answer, _answer.contains("runFailTask(") && _answer.contains("HTTP 500"));
		} finally {
			_server.stop(0);
		}
		// With no arguments, UploadFile fails even though the server is stopped and no request is
		// made.
		assertTrue(TestApp.call("LocalFile", "UploadFile", "{}").contains("runFailTask"));
	}
}

package com.z012.single.z012v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.z012.single.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.zip.ZipFile;

import z012.java.model.FileMgr;
import z012.java.model.SysEnvironment;
import z012.java.viewadapter.UIMgr;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

	private FileMgr openAppWithTwoFiles() throws Exception {
		TestApp.openApp("bridge", "index.html", "index.html", "<html><body>bridge</body></html>");
		FileMgr _tdata = SysEnvironment.Instance().getCurrentApp().getTDataMgr();
		_tdata.WriteFileBinary("a.txt", "A".getBytes("UTF-8"));
		_tdata.WriteFileBinary("b.txt", "B".getBytes("UTF-8"));
		return _tdata;
	}

	@Test
	public void pageCallRunsTheHandlerAndAnswersThePage() throws Exception {
		FileMgr _tdata = openAppWithTwoFiles();
		String _answer = TestApp.call("LocalFile", "CompressFile", "{\"SrcFiles\":\"a.txt\\nb.txt\",\"TargetZipFile\":\"ab.zip\"}");
		assertTrue(_answer, _answer.matches("javascript:try\\{ Z012Core.runSucceedTask\\('\\d+', ''\\);\\}catch\\(e\\)\\{\\};"));
		ZipFile _zip = new ZipFile(_tdata.GetFileFullPath("ab.zip"));
		assertEquals(2, _zip.size());
		_zip.close();
		// asynccall runs the handler on a worker thread; its answer reaches the page all the same
		_answer = TestApp.asyncCall("LocalFile", "CompressFile", "{\"SrcFiles\":\"a.txt\",\"TargetZipFile\":\"a.zip\"}");
		assertTrue(_answer, _answer.contains("runSucceedTask"));
	}

	@Test
	public void failuresAnswerThePageWithTheirMessage() throws Exception {
		openAppWithTwoFiles();
		// the handler's error, escaped into the script as UIViewMgr escapes it
		String _answer = TestApp.call("LocalFile", "CompressFile", "{\"SrcFiles\":\"it's-missing.txt\",\"TargetZipFile\":\"c.zip\"}");
		assertTrue(_answer, _answer.contains("Z012Core.runFailTask('") && _answer.contains("it\\'s-missing.txt"));
		// an event that nothing handles fails the call itself
		_answer = TestApp.call("LocalFile", "NoSuchAction", "{}");
		assertTrue(_answer, _answer.contains("runFailTask(") && _answer.contains("no handler for LocalFile.NoSuchAction"));
	}

	@Test
	public void detailMessageShowsItsDialog() throws Exception {
		openAppWithTwoFiles();
		UIMgr.Instance().ShowDetailMessage("detail text");
		TestApp.idle();
		AlertDialog _detail = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(_detail.isShowing());
		assertEquals("detail text", ((TextView) _detail.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void refreshApplicationReloadsTheCurrentPage() throws Exception {
		openAppWithTwoFiles();
		String _answer = TestApp.call("RefreshApplication", "", "{}");
		assertTrue(_answer, _answer.contains("runSucceedTask"));
		assertEquals(1, shadowOf(TestApp.page().web_browser).getReloadInvocations());
	}
}

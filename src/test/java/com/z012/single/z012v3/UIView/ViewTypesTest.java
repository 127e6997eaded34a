/*
 * Checks how UIViewMgr and the array-view controls open each kind of file or item list. A PNG
 * becomes an image view; lists, grids, vertical and horizontal layouts, pages and tabs are built
 * from item lists or an ArrayViewModel; and docx, mp3 and apk files are handed to other activities
 * or to a media player. Before each test the app is opened with an mp3 file and a grid-style
 * menu.arrayview, and a real 3-by-2 PNG is written as a.png, so image and thumbnail widths can be
 * checked as 3. The layout, page and tab tests load the same model twice to show that a second
 * load replaces the first rather than adding to it.
 */
package com.z012.single.z012v3.UIView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.z012.single.TestApp;
import com.z012.single.z012v3.UIView.ArrayView.ArrayViewControl;
import com.z012.single.z012v3.UIView.ArrayView.ArrayViewModel;
import com.z012.single.z012v3.UIView.ArrayView.Grid.ArrayViewControl_Grid;
import com.z012.single.z012v3.UIView.ArrayView.HLayout.ArrayViewControl_HLayout;
import com.z012.single.z012v3.UIView.ArrayView.List.ArrayViewControl_List;
import com.z012.single.z012v3.UIView.ArrayView.Page.ArrayViewControl_Page;
import com.z012.single.z012v3.UIView.ArrayView.Tab.ArrayViewControl_Tab;
import com.z012.single.z012v3.UIView.ArrayView.VLayout.ArrayViewControl_VLayout;
import com.z012.single.z012v3.UIView.ImageView.ImageViewControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.model.SysEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewTypesTest {

	@Before
	public void open() throws Exception {
		TestApp.openApp("viewtypes", "index.html", "index.html", "<html><body>home</body></html>", "a.mp3", "ID3",
				"menu.arrayview", "<Views ViewStyle=\"Grid\"><View Name=\"News\" Url=\"a.png\"/><View Name=\"Mail\" Url=\"b.html\"/></Views>");
		// A 3-by-2 image encoded by ImageIO gives a real PNG that the image view can decode; later
		// checks expect width 3 and height 2.
		BufferedImage _image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream _png = new ByteArrayOutputStream();
		ImageIO.write(_image, "png", _png);
		// Written after openApp, as binary, into the current app's web files.
		SysEnvironment.Instance().getCurrentApp().getWebFileMgr().WriteFileBinary("a.png", _png.toByteArray());
	}

	@Test
	public void showNextOfAPngShowsItsImage() throws Exception {
		TestApp.call("Page", "ShowNext", "{\"Url\":\"a.png\"}");
		// ShowNext of a.png makes an ImageViewControl the frame's current control.
		UIViewControlBase _view = UIViewMgr.Instance().CurrentAppContentViewFrame.getcurrentControl();
		assertTrue(_view instanceof ImageViewControl);
		Bitmap _bitmap = ((BitmapDrawable) ((ImageViewControl) _view).getDrawable()).getBitmap();
		assertEquals(3, _bitmap.getWidth());
		assertEquals(2, _bitmap.getHeight());
		// The thumbnail keeps the image's width of 3.
		assertEquals(3, ((BitmapDrawable) _view.ToThumbnail()).getBitmap().getWidth());
		assertTrue(_view.getViewControler().IsLoaded);
	}

	@Test
	public void createViewShowsAListOfNamedRows() throws Exception {
		// The third line has a parameter with no value: it is dropped, its item stays.
		TestApp.call("ArrayView", "CreateView", "{\"ViewStyle\":\"List\",\"Items\":\"Name\\bNews\\tUrl\\ba.png\\nName\\bMail\\nName\\bMaps\\tZoom\"}");
		// In the Items text, newline separates items, tab separates parameters, and backspace
		// separates a name from its value, giving the items News, Mail and Maps.
		UIViewControlBase _shown = UIViewMgr.Instance().CurrentAppContentViewFrame.getcurrentControl();
		// The ArrayViewControl holds the list control as child 0, and that control holds the
		// ListView as its own child 0.
		ListView _list = (ListView) ((ArrayViewControl_List) ((ArrayViewControl) _shown).getChildAt(0)).getChildAt(0);
		assertEquals("News,Mail,Maps", names(_list.getAdapter(), _list));

		// loaded again with no model, the list lays out empty
		((ArrayViewControl_List) ((ArrayViewControl) _shown).getChildAt(0)).LoadModel(null);
		// Measuring lays the list out, so its count reflects the reload with no model.
		_list.measure(0, 0);
		assertEquals(0, _list.getCount());
	}

	@Test
	public void arrayviewFileOpensAsItsStyle() throws Exception {
		UIViewControlBase _view = UIViewMgr.Instance().NewOneView("local://app/wr/menu.arrayview", "");
		// The file's ViewStyle of Grid puts an ArrayViewControl_Grid at child 0.
		GridView _grid = (ArrayViewControl_Grid) ((ArrayViewControl) _view).getChildAt(0);
		assertEquals("News,Mail", names(_grid.getAdapter(), _grid));
		// a cell scrolled out comes back for another position
		assertEquals("Mail", text(_grid.getAdapter().getView(1, _grid.getAdapter().getView(0, null, _grid), _grid)));
		// A thumbnail 3 wide matches the width of a.png.
		assertEquals(3, ((BitmapDrawable) _view.ToThumbnail()).getBitmap().getWidth());
	}

	@Test
	public void layoutsLoadedAgainShowOnlyTheNewItems() throws Exception {
		// Top docks in a VLayout, Left in an HLayout; any other item fills what is left.
		ArrayViewModel _model = new ArrayViewModel();
		_model.LoadFromData("<Views><View Url=\"a.png\" Dock=\"Top\" Height=\"60\"/><View Url=\"a.png\" Dock=\"Left\" Width=\"50\"/><View Url=\"a.png\"/></Views>");
		ArrayViewControl_VLayout _vertical = new ArrayViewControl_VLayout();
		ArrayViewControl_HLayout _horizontal = new ArrayViewControl_HLayout();
		// Loading twice checks that the second load replaces the first load's children: three
		// children remain rather than six.
		for (int i = 0; i < 2; i++) {
			_vertical.LoadModel(_model);
			_horizontal.LoadModel(_model);
		}
		assertEquals(3, _vertical.getChildCount());
		// The filling item gets the height the docked one leaves: BrowserHeight minus the Top
		// item's 60, for example 640 - 60 = 580 on a browser 640 high.
		assertEquals(SysEnvironment.Instance().BrowserHeight - 60, _vertical.getChildAt(2).getLayoutParams().height);
		assertEquals(3, _horizontal.getChildCount());
		// Likewise across: BrowserWidth minus the Left item's 50, for example 360 - 50 = 310.
		assertEquals(SysEnvironment.Instance().BrowserWidth - 50, _horizontal.getChildAt(2).getLayoutParams().width);
	}

	/**
	 * Runs with RealTabHost and RealTabSpec, so the real TabHost and TabSpec code builds the tab
	 * strip.
	 */
	@Test
	@Config(shadows = { RealTabHost.class, RealTabSpec.class })
	public void pagesAndTabsLoadedAgainShowOnlyTheNewItems() throws Exception {
		ArrayViewModel _model = new ArrayViewModel();
		_model.LoadFromData("<Views><View Name=\"News\" Url=\"a.png\"/><View Name=\"Mail\" Url=\"b.html\"/></Views>");
		ArrayViewControl_Page _pages = new ArrayViewControl_Page(ExternalCommandMgr.Instance().getMainActivity());
		ArrayViewControl_Tab _tabs = new ArrayViewControl_Tab(ExternalCommandMgr.Instance().getMainActivity());
		for (int i = 0; i < 2; i++) {
			_pages.LoadModel(_model);
			_tabs.LoadModel(_model);
		}
		// Two items give two pages in the ViewPager after the two loads, not four.
		assertEquals(2, ((ViewPager) _pages.getChildAt(0)).getAdapter().getCount());
		// the row of dots, one a page
		assertEquals(2, ((ViewGroup) ((ViewGroup) _pages.getChildAt(1)).getChildAt(0)).getChildCount());
		// The TabHost likewise ends with two tabs.
		assertEquals(2, ((TabHost) _tabs.getChildAt(0)).getTabWidget().getTabCount());
		// The tabs' thumbnail is 3 wide, matching the width of a.png.
		assertEquals(3, ((BitmapDrawable) _tabs.ToThumbnail()).getBitmap().getWidth());
	}

	@Test
	public void docxIsHandedToAWordViewer() {
		// Opening a docx starts another activity instead of showing a view inside the app.
		UIViewMgr.Instance().NewOneView("local://app/wr/a.docx", "");
		Intent _intent = shadowOf(ExternalCommandMgr.Instance().getMainActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, _intent.getAction());
		assertEquals("application/msword", _intent.getType());
		// The intent's data points at the file by its name in the app's folder.
		assertTrue(_intent.getData().getPath().endsWith("/a.docx"));
	}

	@Test
	public void mp3PreparesAPlayer() {
		// A one-slot array lets the lambda below store the shadow, because a lambda can only
		// capture effectively final locals.
		final ShadowMediaPlayer[] _player = new ShadowMediaPlayer[1];
		// Every data source reports a 1000 ms duration and no preparation delay, so the player can
		// reach STARTED.
		ShadowMediaPlayer.setMediaInfoProvider(_source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((_mediaPlayer, _shadow) -> _player[0] = _shadow);
		UIViewMgr.Instance().NewOneView("local://app/wr/a.mp3", "");
		assertEquals(ShadowMediaPlayer.State.STARTED, _player[0].getState());
		// The expected source is the full path of a.mp3 as a file URI.
		String _file = "file://" + SysEnvironment.Instance().getCurrentApp().getWebFileMgr().GetFileFullPath("a.mp3");
		assertEquals(DataSource.toDataSource(ExternalCommandMgr.Instance().getMainActivity(), Uri.parse(_file)), _player[0].getDataSource());
	}

	@Test
	public void apkStartsTheInstaller() {
		// The file is never written; the installer intent is still started for a name ending in
		// .apk.
		UIViewMgr.Instance().NewOneView("local://app/wr/update.apk", "");
		Intent _intent = shadowOf(ExternalCommandMgr.Instance().getMainActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, _intent.getAction());
		assertEquals("application/vnd.android.package-archive", _intent.getType());
	}

	/** Robolectric's TabHost and TabSpec keep tabs of their own, the strip found only in an activity's layout: the real ones run. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** The names the adapter's cells show, joined by commas. */
	private static String names(ListAdapter _adapter, ViewGroup _parent) {
		StringBuilder _names = new StringBuilder();
		for (int i = 0; i < _adapter.getCount(); i++) {
			// Each cell is built fresh, with no view to reuse, and its first text is taken.
			_names.append(i > 0 ? "," : "").append(text(_adapter.getView(i, null, _parent)));
		}
		return _names.toString();
	}

	/**
	 * Searches depth first: a TextView gives its text, a group gives the first text any child
	 * yields, and any other view gives null.
	 */
	private static String text(View _view) {
		if (_view instanceof TextView) return ((TextView) _view).getText().toString();
		if (!(_view instanceof ViewGroup)) return null;
		for (int i = 0; i < ((ViewGroup) _view).getChildCount(); i++) {
			String _text = text(((ViewGroup) _view).getChildAt(i));
			if (_text != null) return _text;
		}
		return null;
	}
}

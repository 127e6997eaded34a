/*
 * Runs the app as a command-line tool rather than a check: it asserts nothing. It prints the
 * visible texts and view urls of the resumed activity and saves a 480x800 PNG of it, once after
 * the start and again after an optional script call. After the call, it follows up to 20 chained
 * activity starts.
 */
package com.z012.single;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.z012.single.z012v3.UIView.UIViewControlBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import z012lib.z012Core.z012Model.z012InvokeResult;
import z012lib.z012Core.z012Model.z012ModelContainer;
import z012lib.z012Core.z012Model.z012ModelDefine.z012AppletFactory;
import z012lib.z012RunTime.z012AndroidApplication;

/**
 * The start command: the app started from its launcher in Robolectric, then the optional script
 * call -Dscript="model|method|{json}" (with -Dzip=a.zip copied into the public data root first);
 * prints the screen on top and saves it as -Dpng (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

	@Test
	public void run() throws Exception {
		TestApp.start();
		show("after the start");
		String _script = System.getProperty("script", "");
		if (_script.length() > 0) {
			String _zip = System.getProperty("zip", "");
			if (_zip.length() > 0) {
				File _source = new File(_zip);
				// The zip is copied under its own file name; Files.copy throws if that file
				// already exists, since no replace option is given.
				Files.copy(_source.toPath(), new File(z012AppletFactory.Instance.getMainApplet().getPublicData().getRootPath(), _source.getName()).toPath());
			}
			// The script is split into at most three parts, so the JSON may itself contain '|';
			// for example, "m|open|{\"a\":\"x|y\"}" keeps {"a":"x|y"} whole.
			String[] _parts = _script.split("\\|", 3);
			// With no third part, the call gets an empty JSON object.
			z012InvokeResult _result = z012ModelContainer.Instance.Invoke(_parts[0], _parts[1], _parts.length > 2 ? _parts[2] : "{}");
			System.out.println("script " + _parts[0] + "." + _parts[1] + " answered " + (_result.GetResultBoolean() != null ? _result.GetResultBoolean() : _result.GetResultText()));
			for (int i = 0; i < 20; i++) {
				Activity _top = z012AndroidApplication.getResumedActivity();
				// Each pass waits up to 1000 ms for the top activity's next started intent; a pass
				// with none ends the loop.
				Intent _next = _top == null ? null : TestApp.waitFor(() -> shadowOf(_top).getNextStartedActivity(), 1000);
				if (_next == null) break;
				TestApp.launch(_next);
			}
			TestApp.idle();
			show("after the script call");
		}
	}

	/**
	 * Needs a resumed activity, because its class and window are read directly.
	 */
	private void show(String _when) throws Exception {
		Activity _top = z012AndroidApplication.getResumedActivity();
		System.out.println("== " + _when + ": on top " + _top.getClass().getName());
		View _root = _top.getWindow().getDecorView();
		print(_root);
		// The fixed 480x800 layout matches the bitmap size; each call overwrites the same PNG
		// file.
		_root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		_root.layout(0, 0, 480, 800);
		Bitmap _bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		_root.draw(new Canvas(_bitmap));
		String _png = System.getProperty("png", "target/screen.png");
		FileOutputStream _out = new FileOutputStream(_png);
		_bitmap.compress(Bitmap.CompressFormat.PNG, 100, _out);
		_out.close();
		System.out.println("screen saved to " + _png);
	}

	private void print(View _view) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (_view.getVisibility() != View.VISIBLE) return;
		if (_view instanceof TextView && ((TextView) _view).getText().length() > 0)
			System.out.println("  text: " + ((TextView) _view).getText());
		// These checks are not exclusive: a UIViewControlBase that is a ViewGroup prints its url
		// and then its children.
		if (_view instanceof UIViewControlBase)
			System.out.println("  " + _view.getClass().getSimpleName() + ": " + ((UIViewControlBase) _view).getCurrentUrl());
		if (_view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) _view).getChildCount(); i++)
				print(((ViewGroup) _view).getChildAt(i));
	}
}

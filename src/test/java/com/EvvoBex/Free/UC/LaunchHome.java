/*
 * Renders HomeActivity with Robolectric's native graphics, so the picture drawn from its window
 * holds real pixels. It prints the home screen's texts, the stored mode and the text of any
 * showing dialog. The steps run once, in order: launch through the launcher intent, 3000 ms of
 * real and looper time, the text reads, then drawing and PNG encoding.
 */
package com.EvvoBex.Free.UC;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: does the host's part. It launches the manifest's launcher activity, runs the main
 * looper past the startup timers, prints what the home screen shows and saves the window as
 * target/home.png. Its name keeps it out of the test run; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchHome {
	
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity home = Robolectric.buildActivity(HomeActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
		// 150 steps of 20 ms each sleep in real time and advance the paused main looper, so
		// background reads and delayed posts both get 3 seconds.
		for (int ms = 0; ms < 3000; ms += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		System.out.println("Title:    " + text(home, R.id.textview3));
		System.out.println("Subtitle: " + text(home, R.id.textview4));
		System.out.println("Tiles:    " + text(home, R.id.t1) + " | " + text(home, R.id.tt2) + " | " + text(home, R.id.t3) + " | " + text(home, R.id.t4) + " | " + text(home, R.id.t5));
		System.out.println("Mode:     " + context.getSharedPreferences("modo", 0).getString("modo", ""));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's text is read from the dialog's own window, not the activity's; a dismissed
		// or absent dialog prints none.
		System.out.println("Dialog:   " + (dialog != null && dialog.isShowing() ? text(dialog.getWindow().getDecorView(), R.id.text_info) : "none"));
		View window = home.getWindow().getDecorView();
		// The bitmap is sized to the decor view after layout; a width or height of zero makes
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The target directory must already exist, or FileOutputStream throws
		// FileNotFoundException. The quality of 100 has no effect on PNG, which is lossless.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window:   target/home.png");
	}
	
	private static String text(Activity _activity, int _id) {
		return text(_activity.getWindow().getDecorView(), _id);
	}
	
	private static String text(View _root, int _id) {
		// Throws if the ID is not in that tree or names a view that is not a TextView.
		return ((TextView) _root.findViewById(_id)).getText().toString();
	}
}

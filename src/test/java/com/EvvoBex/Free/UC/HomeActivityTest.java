/*
 * Drives HomeActivity under Robolectric through the launcher intent and checks its look, its taps
 * and its rating prompt. Before each test, a local HttpServer answers GET /update.json with the
 * body and status held in node and status, after an optional delay. FirebaseApp is pointed at that
 * server, so the DatabaseReference read of "update" reaches it. The server thread counts answered
 * reads in reads, and start and answered wait on that count, then turn the main looper's clock so
 * the posted result and the app's timers run. Most tests launch, act on views, then read views,
 * SharedPreferences, started intents, toasts and the latest dialog.
 */
package com.EvvoBex.Free.UC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of HomeActivity, started from the manifest's launcher entry. The database node
 * "update" is served by a local server whose answer each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	
	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;
	/**
	 * These are written by the test thread and read by the server's handler thread, hence
	 * volatile. They apply to the next request, so a test sets them before it launches.
	 */
	private volatile int status = 200;
	/**
	 * This is the body sent for the node. DatabaseReference treats "null" as an absent node, so by
	 * default the listener is given no children at all.
	 */
	private volatile String node = "null";
	/**
	 * Milliseconds the handler sleeps before answering; 0 answers at once.
	 */
	private volatile int delay;
	/**
	 * Raised only after the response is written and the exchange closed, so a change means the
	 * read has its full answer.
	 */
	private final AtomicInteger reads = new AtomicInteger();
	/**
	 * Holds the activity of the latest launch; each launch replaces it, and earlier activities are
	 * not destroyed here.
	 */
	private HomeActivity home;
	
	@Before
	public void serveDatabase() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the database URL;
		// backlog 0 takes the default.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// The path matches the URL that DatabaseReference builds for the node "update", which is
		// the database URL followed by /update.json.
		server.createContext("/update.json", exchange -> {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				// A handler may only throw IOException, so the interruption is wrapped.
				throw new IOException(e);
			}
			byte[] body = node.getBytes(StandardCharsets.UTF_8);
			// The length is the byte count of the UTF-8 body. For a status other than 200 the body
			// is still sent, but DatabaseReference rejects the answer by its status alone.
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
			reads.incrementAndGet();
		});
		server.start();
		// Runs after server.start, so the port is known. The application ID must be set for build
		// to succeed, and DatabaseReference takes the database URL only when a read runs.
		FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId("1:0:android:0")
				.setDatabaseUrl("http://localhost:" + server.getAddress().getPort()).build());
	}
	
	@After
	public void stopDatabase() {
		// Deleting the default app lets the next test's initializeApp create it again, since a
		// second default app is refused; stop(0) waits for no open exchange.
		FirebaseApp.getInstance().delete();
		server.stop(0);
	}
	
	/** Starts HomeActivity as the launcher does. */
	private ActivityController<HomeActivity> launch() {
		// Using the package manager's launch intent ties the test to the manifest's launcher
		// entry; setup runs create, start, postCreate, resume and visible in turn.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
		home = controller.get();
		return controller;
	}
	
	/** Launches HomeActivity and waits until its read of "update" is answered. */
	private void start() throws Exception {
		// The count is taken before launching, so the wait is for this launch's read and not for
		// one answered earlier in the test.
		int before = reads.get();
		launch();
		answered(before);
	}
	
	/** Waits until a read after the given count is answered. */
	private void answered(int _before) throws Exception {
		// Polls every 20 ms for up to 5000 ms. On timeout it goes on silently, leaving the asserts
		// that follow to show the missing answer.
		for (int ms = 0; reads.get() == _before && ms < 5000; ms += 20) {
			Thread.sleep(20);
		}
		// The answer reaches the app through a handler post from DatabaseReference's reader
		// thread, so 300 more ms of real and looper time let that post arrive and run.
		run(300);
	}
	
	/** Lets the app's timers and the main looper's clock run on together for the given time. */
	private static void run(int _ms) throws Exception {
		// Each step sleeps 20 ms of wall time so that threads other than main make progress. It
		// then advances the paused main looper by the same 20 ms so that delayed posts fall due;
		// run(1500) takes 75 steps.
		for (int ms = 0; ms < _ms; ms += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
	
	private <T extends View> T view(int _id) {
		return home.findViewById(_id);
	}
	
	private SharedPreferences prefs(String _name) {
		return context.getSharedPreferences(_name, Context.MODE_PRIVATE);
	}
	
	/**
	 * Gives the resource ID the drawable was loaded from, so asserts compare drawables by resource
	 * rather than by object.
	 */
	private static int resource(Drawable _drawable) {
		return shadowOf(_drawable).getCreatedFromResId();
	}
	
	private static int color(View _view) {
		// Throws ClassCastException when the background is not a ColorDrawable, so it is used only
		// on views with a plain color background.
		return ((ColorDrawable) _view.getBackground()).getColor();
	}
	
	private Intent started() {
		// Takes the oldest started intent off the queue, so each call consumes one; it gives null
		// when nothing was started.
		return shadowOf(home).getNextStartedActivity();
	}
	
	private AlertDialog review() {
		// The latest dialog may be left from an earlier launch or already dismissed, so only a
		// showing one counts.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}
	
	@Test
	public void startShowsTheDarkHomeScreenAndGrowsTheTiles() throws Exception {
		// Uses launch rather than start, so the first checks see the state straight after setup,
		// before any timer has run, when tile l5 is still at scale 0.
		launch();
		assertEquals(0f, view(R.id.l5).getScaleX(), 0f);
		assertEquals("Dark", prefs("modo").getString("modo", ""));
		assertEquals(0xFF26292B, color(view(R.id.page1)));
		assertEquals(R.drawable.ic_brightness_7_white, resource(((ImageView) view(R.id.imageview2)).getDrawable()));
		assertEquals(R.drawable.neum10, resource(view(R.id.l3).getBackground()));
		assertEquals(0xFFF5F5F5, ((TextView) view(R.id.t4)).getCurrentTextColor());
		assertEquals(Typeface.BOLD, ((TextView) view(R.id.textview3)).getTypeface().getStyle());
		assertEquals("0", prefs("myuc").getString("myC", ""));
		assertFalse(home.getSupportActionBar().isShowing());
		// Neither light bar flag may be set in the dark look; the mask keeps just those two bits.
		assertEquals(0, home.getWindow().getDecorView().getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
		// After 1500 ms every tile must have grown to its full scale of 1 on both axes.
		run(1500);
		for (int id : new int[] {R.id.l1, R.id.l2, R.id.l3, R.id.l4, R.id.l5}) {
			assertEquals(1f, view(id).getScaleX(), 0f);
			assertEquals(1f, view(id).getScaleY(), 0f);
		}
	}
	
	@Test
	public void storedLightModeGivesTheLightLook() throws Exception {
		// commit stores the value synchronously before the launch, so the activity starts in
		// Light.
		prefs("modo").edit().putString("modo", "Light").commit();
		start();
		assertEquals(0xFFECF0F3, color(view(R.id.page1)));
		assertEquals(R.drawable.ic_brightness_2_black, resource(((ImageView) view(R.id.imageview2)).getDrawable()));
		assertEquals(R.drawable.neum1, resource(view(R.id.l1).getBackground()));
		assertEquals(R.drawable.neum3, resource(view(R.id.linear3).getBackground()));
		assertEquals(0xFF000000, ((TextView) view(R.id.t1)).getCurrentTextColor());
		assertEquals(0xFFECF0F3, home.getWindow().getStatusBarColor());
	}
	
	@Test
	public void menuButtonOpensAndClosesTheDrawer() throws Exception {
		start();
		DrawerLayout drawer = view(R.id._drawer);
		// Each click is followed by settle, because the drawer only reaches open or closed as
		// frames are drawn; three clicks check that it alternates.
		view(R.id.imageview1).performClick();
		settle();
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		view(R.id.imageview1).performClick();
		settle();
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		view(R.id.imageview1).performClick();
		settle();
		assertTrue(drawer.isDrawerOpen(Gravity.START));
	}
	
	/** The drawer moves as the window draws: draws it frame by frame. */
	private void settle() throws Exception {
		View window = home.getWindow().getDecorView();
		// The canvas matches the decor view's laid-out size. Sixty frames of 16 ms give the drawer
		// about 960 ms of looper time, with a draw before each step.
		Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 60; frame++) {
			window.draw(canvas);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}
	
	@Test
	public void themeButtonFlipsTheModeAndTheLook() throws Exception {
		start();
		// Lets the startup growth end first, so the scale of 0 seen after the click shows the flip
		// restarting the growth.
		run(1500);
		view(R.id.imageview2).performClick();
		assertEquals("Light", prefs("modo").getString("modo", ""));
		assertEquals(R.drawable.ic_brightness_2_black, resource(((ImageView) view(R.id.imageview2)).getDrawable()));
		assertEquals(0xFFECF0F3, color(view(R.id.page1)));
		assertEquals(0xFFECF0F3, color(view(R.id.linear35)));
		assertEquals(R.drawable.neum1, resource(view(R.id.l5).getBackground()));
		assertEquals(R.drawable.neum3, resource(view(R.id.linear5).getBackground()));
		assertEquals(0xFF000000, ((TextView) view(R.id.tt2)).getCurrentTextColor());
		assertEquals(0xFFECF0F3, home.getWindow().getNavigationBarColor());
		assertEquals(0f, view(R.id.l1).getScaleX(), 0f);
		run(1500);
		assertEquals(1f, view(R.id.l1).getScaleX(), 0f);
		
		view(R.id.imageview2).performClick();
		assertEquals("Dark", prefs("modo").getString("modo", ""));
		assertEquals(R.drawable.ic_brightness_7_white, resource(((ImageView) view(R.id.imageview2)).getDrawable()));
		assertEquals(0xFF26292B, color(view(R.id.linear35)));
		assertEquals(R.drawable.neum10, resource(view(R.id.l2).getBackground()));
		assertEquals(R.drawable.neum8, resource(view(R.id.linear3).getBackground()));
		assertEquals(0xFFF5F5F5, ((TextView) view(R.id.t3)).getCurrentTextColor());
		assertEquals(0xFF26292B, home.getWindow().getNavigationBarColor());
	}
	
	@Test
	public void headerButtonsShrinkAndSwapTheirBackgroundWhilePressed() throws Exception {
		prefs("modo").edit().putString("modo", "Light").commit();
		start();
		// The press backgrounds keep to the mode stored when the screen started.
		view(R.id.imageview2).performClick();
		for (int id : new int[] {R.id.linear3, R.id.linear5}) {
			View button = view(id);
			// MotionEvent.obtain takes down time, event time, action, x, y and meta state, and
			// both events hit the point (1, 1) in the button.
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			// 100 ms lets the press animation reach its end value before the scale is read.
			run(100);
			assertEquals(R.drawable.neum4, resource(button.getBackground()));
			assertEquals(0.6f, button.getScaleX(), 0.001f);
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
			run(100);
			assertEquals(R.drawable.neum3, resource(button.getBackground()));
			assertEquals(1f, button.getScaleY(), 0.001f);
		}
	}
	
	@Test
	public void tilesOpenTheirScreensAndComingSoonOnlyToasts() throws Exception {
		start();
		// tiles and screens pair by index; l4 is left out because it opens no screen.
		int[] tiles = {R.id.l1, R.id.l2, R.id.l3, R.id.l5};
		Class<?>[] screens = {NotificationsActivity.class, Get20ucActivity.class, RoyalpassActivity.class, WineActivity.class};
		for (int i = 0; i < tiles.length; i++) {
			view(tiles[i]).performClick();
			Intent intent = started();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Besides the explicit class name, the package manager must resolve the intent.
			// resolveActivity gives null if the manifest does not declare the screen, and the test
			// then fails on a NullPointerException.
			assertEquals(screens[i].getName(), context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		}
		view(R.id.l4).performClick();
		assertEquals("Coming Soon......", ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}
	
	@Test
	public void telegramCardOpensTheChannel() throws Exception {
		start();
		view(R.id.imageview18).performClick();
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://t.me/sample_channel", intent.getDataString());
	}
	
	@Test
	public void drawerProblemsItemOpensProblemsScreen() throws Exception {
		start();
		view(R.id._nav_view).findViewById(R.id.facebook_bg).performClick();
		Intent intent = started();
		// Only resolution is checked, so any intent the manifest maps to ProblemsActivity passes,
		// whether explicit or implicit.
		assertEquals(ProblemsActivity.class.getName(), context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
	}
	
	@Test
	public void backClosesTheScreen() throws Exception {
		start();
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
	
	@Test
	public void ratingPromptOpensTheReviewDialogWhenRateIsYes() throws Exception {
		// The prompt depends on the child app_update of the node and its rate field.
		node = "{\"app_update\": {\"rate\": \"yes\"}}";
		start();
		AlertDialog dialog = review();
		assertTrue(dialog != null);
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(dialog.findViewById(R.id.mbutton).isEnabled());
	}
	
	@Test
	public void ratingPromptStaysShutForOtherChildrenValuesAfterUseAndAfterTheScreenCloses() throws Exception {
		// Four cases, each on a fresh launch. First, rate yes sits under another key while
		// app_update says no; then app_update has no rate; then the one-time flag is already
		// "used"; last, the screen is destroyed before the answer.
		node = "{\"other\": {\"rate\": \"yes\"}, \"app_update\": {\"rate\": \"no\"}}";
		start();
		assertNull(review());
		node = "{\"app_update\": {\"version\": 2}}";
		start();
		assertNull(review());
		node = "{\"app_update\": {\"rate\": \"yes\"}}";
		// Sets by hand the value that a finished review leaves in the one-time preference.
		prefs("onetime").edit().putString("onetime", "used").commit();
		start();
		assertNull(review());
		prefs("onetime").edit().clear().commit();
		int before = reads.get();
		// A 500 ms delay keeps the read unanswered while the activity is destroyed, so the answer
		// reaches a destroyed screen; the delay stays at 500 for the rest of this test.
		delay = 500;
		launch().destroy();
		answered(before);
		assertNull(review());
	}
	
	@Test
	public void failedReadOpensNothing() throws Exception {
		node = "{\"app_update\": {\"rate\": \"yes\"}}";
		// DatabaseReference turns any status but 200 into onCancelled with a network error code,
		// so the body is never parsed.
		status = 500;
		start();
		assertNull(review());
	}
	
	/** Opens the review dialog and picks a face. */
	private AlertDialog pick(int _face) throws Exception {
		node = "{\"app_update\": {\"rate\": \"yes\"}}";
		// Clears the one-time flag, so a test may call pick more than once.
		prefs("onetime").edit().clear().commit();
		start();
		AlertDialog dialog = review();
		int[] faces = {R.id.im1, R.id.im2, R.id.im3, R.id.im4, R.id.im5};
		dialog.findViewById(faces[_face - 1]).performClick();
		int[] picked = {R.drawable.baa_1, R.drawable.baa_2, R.drawable.baa_3, R.drawable.baa_4, R.drawable.baa_5};
		// unpicked[0] is never compared, because for any _face of 1 or more face 1 is among the
		// picked ones. For _face 3, im1 to im3 show baa_3, while im4 and im5 show bae_4 and bae_5.
		int[] unpicked = {0, R.drawable.bae_2, R.drawable.bae_3, R.drawable.bae_4, R.drawable.bae_5};
		for (int i = 0; i < 5; i++) {
			int shown = resource(((ImageView) dialog.findViewById(faces[i])).getDrawable());
			assertEquals(i < _face ? picked[_face - 1] : unpicked[i], shown);
		}
		assertTrue(dialog.findViewById(R.id.mbutton).isEnabled());
		// The review box must show only for faces 1 to 3.
		assertEquals(_face <= 3, dialog.findViewById(R.id.edit).getVisibility() == View.VISIBLE);
		return dialog;
	}
	
	@Test
	public void lowFacesNeedAReviewAndMailIt() throws Exception {
		for (int face = 1; face <= 3; face++) {
			AlertDialog dialog = pick(face);
			dialog.findViewById(R.id.mbutton).performClick();
			assertEquals("Please enter your review", ShadowToast.getTextOfLatestToast());
			// With an empty review the dialog stays open and the one-time flag stays unset, so the
			// user can still answer.
			assertTrue(dialog.isShowing());
			assertEquals("", prefs("onetime").getString("onetime", ""));
			((EditText) dialog.findViewById(R.id.edit)).setText("Too slow");
			dialog.findViewById(R.id.mbutton).performClick();
			// The mail intent comes wrapped in a chooser, so the SENDTO intent is read from the
			// chooser's EXTRA_INTENT.
			Intent chooser = started();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SENDTO, mail.getAction());
			assertEquals("mailto:", mail.getDataString());
			assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
			assertEquals("Review", mail.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals("Too slow", mail.getStringExtra(Intent.EXTRA_TEXT));
			// Idling runs pending main-looper work before the dialog and the flag are checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			assertEquals("used", prefs("onetime").getString("onetime", ""));
		}
	}
	
	@Test
	public void faceFourThanksAndFaceFiveOpensTheStorePage() throws Exception {
		// Face 4 ends with a toast and no intent, face 5 opens the store page, and both mark the
		// one-time flag as used.
		AlertDialog dialog = pick(4);
		dialog.findViewById(R.id.mbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
		assertNull(started());
		assertEquals("used", prefs("onetime").getString("onetime", ""));
		
		// pick clears the flag again, so a second dialog can open in the same test.
		dialog = pick(5);
		dialog.findViewById(R.id.mbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.EvvoBex.Free.UC", store.getDataString());
		assertEquals("Waiting for your Review!!", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertEquals("used", prefs("onetime").getString("onetime", ""));
	}
}

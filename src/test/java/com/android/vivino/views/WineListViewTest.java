/*
 * Robolectric tests for WineListView, a zoomable photo view that outlines each adapter item in a
 * colour taken from its rating and draws frames on a render thread into a surface held by
 * ShadowHostSurfaceView. show() builds the whole fixture in a fixed order: it lays out the view,
 * creates the surface at the view's size, and only then adds the items. The tests drive the view
 * through timed MotionEvents and direct calls. They map image coordinates to screen points with
 * onScreen, so every check follows the current scale and translation. Item clicks land in the
 * shared selected list, and @After destroys the surface unless a test already did and cleared it.
 */
package com.android.vivino.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.vivino.adapter2.ItemAdapter;
import com.android.vivino.c.RankedItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import standin.ShadowHostSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowHostSurfaceView.class)
public class WineListViewTest {
	/**
	 * The whole bitmap is filled with this colour, so a pixel inside an outline away from its
	 * border reads back exactly as PHOTO, and the dimmed area outside the items is checked against
	 * its channels.
	 */
	private static final int PHOTO = Color.rgb(200, 180, 150);
	private WineListView view;
	private ItemAdapter adapter;
	private ShadowHostSurfaceView.HostSurfaceHolder surface;
	/**
	 * Positions handed to the click listener, in order; next, previous and setSelection report
	 * through the same listener, so their results show up here too.
	 */
	private final List<Integer> selected = new ArrayList<Integer>();

	/** A 640x400 photo: at first its width fills the view (scale 0.5), and it is centred in height. */
	private void show(RankedItem... items) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new WineListView(activity, null);
		Bitmap photo = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO);
		view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), photo));
		adapter = new ItemAdapter(activity, new ArrayList<RankedItem>());
		view.setAdapter(adapter);
		view.setOnItemClickListener((parent, v, position, id) -> selected.add(position));
		activity.setContentView(view);
		// Idling the main looper lets layout run, so getWidth and getHeight are non-zero when the
		// surface is created from them.
		shadowOf(Looper.getMainLooper()).idle();
		surface = ((ShadowHostSurfaceView) Shadow.extract(view)).holder();
		surface.create(view.getWidth(), view.getHeight());
		adapter.addAll(items);
	}

	/** Item i of a list: x 0.1..0.9, y 0.05..0.2 moved down by 0.2 per row. */
	private static RankedItem row(int i, Float rating) {
		// Coordinates are fractions of the photo: row 0 covers x 0.1..0.9 and y 0.05..0.2, which
		// on the 640x400 photo is x 64..576, y 20..80; row 2 covers y 0.45..0.6, that is 180..240.
		float top = 0.05f + 0.2f * i;
		return item(rating, 0.1f, top, 0.9f, top, 0.9f, top + 0.15f, 0.1f, top + 0.15f);
	}

	/**
	 * Consecutive values form (x, y) points; an odd count would fail on xy[i + 1], and no values
	 * give an empty area.
	 */
	private static RankedItem item(Float rating, float... xy) {
		ArrayList<ArrayList<Float>> area = new ArrayList<ArrayList<Float>>();
		for (int i = 0; i < xy.length; i += 2) {
			area.add(new ArrayList<Float>(Arrays.asList(xy[i], xy[i + 1])));
		}
		return new RankedItem(rating, area);
	}

	private float[] onScreen(float imageX, float imageY) {
		// Image to screen is x * scale + translate; at the starting scale 0.5 with no translation,
		// image x 320 maps to screen x 160.
		return new float[] {imageX * view.getScale() + view.getTranslateX(), imageY * view.getScale() + view.getTranslateY()};
	}

	private void touch(int action, float x, float y, long time) {
		// The down time and event time are both the given time, so gesture timing comes only from
		// the times the helpers pass in.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	/** A tap, then time for the double-tap wait and the centring animation to pass. */
	private void tap(float[] at) {
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, at[0], at[1], now);
		touch(MotionEvent.ACTION_UP, at[0], at[1], now + 50);
		// The looper clock is paused under Robolectric, so idleFor is what lets the delayed
		// single-tap confirmation and the animation run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
	}

	private void doubleTap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, now);
		touch(MotionEvent.ACTION_UP, x, y, now + 50);
		// The second press comes 100 ms after the first release, well inside the platform's
		// double-tap window, so this counts as a double tap and not as two taps.
		touch(MotionEvent.ACTION_DOWN, x, y, now + 150);
		touch(MotionEvent.ACTION_UP, x, y, now + 200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
	}

	private void drag(float dx, float dy) {
		long now = SystemClock.uptimeMillis();
		// Every drag starts at the same view point (100, 200) and moves the whole distance in one
		// MOVE event.
		touch(MotionEvent.ACTION_DOWN, 100, 200, now);
		touch(MotionEvent.ACTION_MOVE, 100 + dx, 200 + dy, now + 50);
		touch(MotionEvent.ACTION_UP, 100 + dx, 200 + dy, now + 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
	}

	@After
	public void destroySurface() {
		// Tests that destroy the surface themselves set the field to null, which skips a second
		// destroy here.
		if (surface != null) {
			surface.destroy();
		}
	}

	@Test
	public void tapSelectsAnItemAndTheRenderThreadDrawsTheList() throws Exception {
		show(row(0, 4.5f), row(1, null));
		// Image point (320, 40) lies inside row 0 (y 20..80), so exactly position 0 is reported.
		tap(onScreen(320, 40));
		assertEquals(Arrays.asList(0), selected);

		// Waits up to 5000 ms for the render thread to post a frame; the pixels are then read
		// through onScreen after the tap's centring has moved the photo.
		Bitmap frame = surface.awaitFrame(5000);
		Rect rated = adapter.getItem(0).getRect();
		// The left edge at the item's vertical centre lies on the outline, which is drawn in the
		// item's rank colour.
		float[] edge = onScreen(rated.left, rated.centerY());
		assertEquals(view.getRankColor(4.5f), frame.getPixel((int) edge[0], (int) edge[1]));
		float[] inside = onScreen(rated.centerX(), rated.centerY());
		assertEquals(PHOTO, frame.getPixel((int) inside[0], (int) inside[1]));
		float[] outside = onScreen(30, 40);
		int dark = frame.getPixel((int) outside[0], (int) outside[1]);
		// Outside every item the photo is dimmed to about 184/255 per channel: red 200 gives 144
		// and blue 150 gives 108, each within 2.
		assertEquals(200 * 184 / 255, Color.red(dark), 2);
		assertEquals(150 * 184 / 255, Color.blue(dark), 2);
	}

	@Test
	public void aFrameInProgressEndsBeforeTheSurfaceIsReleased() throws Exception {
		show(row(0, 3f));
		// The render thread is read from the view's private field so the test can lock its
		// monitor.
		Thread renderThread = ReflectionHelpers.getField(view, "renderThread");
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		// Any exception on the render thread is captured here instead of being lost, and is
		// checked after the surface is gone.
		renderThread.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
		synchronized (renderThread) {
			// Its frame waits here with a locked canvas: the surface goes while the frame is drawn
			long end = System.currentTimeMillis() + 5000;
			while (renderThread.getState() != Thread.State.BLOCKED) {
				assertTrue("no frame started", System.currentTimeMillis() < end);
				Thread.sleep(1);
			}
			surface.destroy();
		}
		// The surface is already destroyed, so clearing the field keeps @After from destroying it
		// again.
		surface = null;
		assertNull(failure.get());
	}

	@Test
	public void rectsComeFromTheBoundingAreas() {
		show(item(3f, 0.5f, 0.2f, 0.1f, 0.6f, 0.3f, 0.4f), item(null));
		// The points span x 0.1..0.5 and y 0.2..0.6, which on 640x400 gives the bounding rect
		// 64..320 by 80..240.
		assertEquals(new Rect(64, 80, 320, 240), adapter.getItem(0).getRect());
		// No points: the rect stays inverted and no tap finds it.
		Rect none = adapter.getItem(1).getRect();
		assertTrue(none.left > none.right && none.top > none.bottom);
		// Both taps hit photo corners outside item 0, and the inverted rect of item 1 contains no
		// point, so nothing is selected.
		tap(onScreen(1, 1));
		tap(onScreen(600, 380));
		assertEquals(0, selected.size());
		// An item with no rating gets colour 0.
		assertEquals(0, adapter.getItem(1).getRankColor());
	}

	@Test
	public void rankColoursAreReadAlongTheGradientAndClamped() {
		show(row(0, 3.5f));
		// Rating 0 maps to pure red, 3.5 to (153, 255, 0) and 5 to (1, 255, 0); values below 0 or
		// above 5 are clamped to the ends.
		assertEquals(Color.rgb(255, 0, 0), view.getRankColor(0));
		assertEquals(view.getRankColor(0), view.getRankColor(-2));
		assertEquals(Color.rgb(153, 255, 0), view.getRankColor(3.5f));
		assertEquals(Color.rgb(1, 255, 0), view.getRankColor(5));
		assertEquals(view.getRankColor(5), view.getRankColor(9));
		// A lost surface recycles the gradient; the next change of items decodes it again.
		surface.destroy();
		surface = null;
		// With the gradient recycled, no colour can be read and 0 comes back.
		assertEquals(0, view.getRankColor(3.5f));
		adapter.add(row(1, 3.5f));
		assertEquals(Color.rgb(153, 255, 0), adapter.getItem(1).getRankColor());
	}

	@Test
	public void tapsMapThroughScaleAndTranslation() {
		show(row(0, 1f), row(1, 2f), row(2, 3f), row(3, 4f));
		// zoomTo multiplies the scale by its factor: 0.5 * 3 gives 1.5.
		view.zoomTo(3, 0, 0);
		view.cutting();
		drag(-50, -70);
		assertEquals(1.5f, view.getScale(), 0.001f);
		// The drag of (-50, -70) pans the enlarged 960x600 photo left and up, so both translations
		// go negative.
		assertTrue(view.getTranslateX() < 0 && view.getTranslateY() < 0);
		// Image y 200 is the fraction 0.5, inside row 2 (0.45..0.6), so position 2 is reported.
		tap(onScreen(320, 200));
		// Centring moved the photo; the next tap is mapped through the new translation.
		tap(onScreen(320, 120));
		// Image y 120 is inside row 1 (y 100..160), but x 600 is beyond the right edge at 576, so
		// this tap reports nothing.
		tap(onScreen(600, 120));
		assertEquals(Arrays.asList(2, 1), selected);
	}

	@Test
	public void nextAndPreviousSkipUnratedItems() {
		show(row(0, null), row(1, 3f), row(2, null), row(3, 4f), row(4, null));
		// Nothing is rated before the start, so the first previous reports nothing; next then goes
		// to 1 and 3, and the third next finds no rated item after 3 and does not wrap.
		view.previous();
		view.next();
		view.next();
		view.next();
		// Back from 3, previous reaches 1; the next previous finds nothing before it.
		view.previous();
		view.previous();
		// setSelection reports the unrated position 2, while 5 and -1 are out of range and report
		// nothing.
		view.setSelection(2);
		view.setSelection(5);
		view.setSelection(-1);
		assertEquals(Arrays.asList(1, 3, 1, 2), selected);
	}

	@Test
	public void zoomStaysWithinItsLimits() {
		show(row(0, 3f));
		assertEquals(0.5f, view.getScale(), 0.001f);
		// A zoom that would leave the range 0.5..2 is ignored, not clamped: 0.5 * 0.9 = 0.45 keeps
		// 0.5.
		view.zoomTo(0.9f, 160, 100);
		assertEquals(0.5f, view.getScale(), 0.001f);
		view.zoomTo(3, 160, 100);
		// From 1.5, a factor of 2 would give 3, above the maximum 2, so the scale stays 1.5; then
		// 1.5 * 0.5 gives 0.75.
		view.zoomTo(2, 160, 100);
		assertEquals(1.5f, view.getScale(), 0.001f);
		view.zoomTo(0.5f, 160, 100);
		assertEquals(0.75f, view.getScale(), 0.001f);
		// A double tap zooms to the maximum, and from there back to the minimum.
		doubleTap(10, 10);
		// From 0.75, a double tap goes to the minimum 0.5; the next one goes to the maximum 2.
		assertEquals(0.5f, view.getScale(), 0.001f);
		doubleTap(10, 10);
		assertEquals(2f, view.getScale(), 0.001f);
		doubleTap(10, 10);
		assertEquals(0.5f, view.getScale(), 0.001f);
		// Double taps only zoom and never report an item click.
		assertEquals(0, selected.size());
	}

	@Test
	public void aRestoredScaleIsKeptOnTheNextSurface() {
		show(row(0, 3f));
		view.zoomTo(1.5f, 160, 100);
		Bundle state = new Bundle();
		view.saveState(state);
		view.restoreState(state);
		surface.destroy();
		surface.create(view.getWidth(), view.getHeight());
		// The saved scale 0.75 (0.5 * 1.5) survives the new surface instead of going back to the
		// fitted 0.5.
		assertEquals(0.75f, view.getScale(), 0.001f);
	}

	@Test
	public void cuttingKeepsThePhotoOverTheView() {
		show(row(0, 3f));
		int width = view.getWidth(), height = view.getHeight();
		// 320x200 in a taller view: no room to pan, and centred in height.
		drag(80, 80);
		assertArrayEquals(new float[] {0, (height - 200) / 2}, new float[] {view.getTranslateX(), view.getTranslateY()}, 0.5f);
		// 0.5 * 4 = 2, the maximum, so the photo becomes 1280x800.
		view.zoomTo(4, 0, 0);
		drag(-5000, -5000);
		// The far pan is stopped where the photo's right and bottom edges meet the view's edges.
		assertArrayEquals(new float[] {-(1280 - width), -(800 - height)}, new float[] {view.getTranslateX(), view.getTranslateY()}, 1f);
		drag(5000, 5000);
		// The opposite pan is stopped at the photo's left and top edges.
		assertArrayEquals(new float[] {0, 0}, new float[] {view.getTranslateX(), view.getTranslateY()}, 0.5f);
	}
}

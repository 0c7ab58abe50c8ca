/*
 * Runs WineListView in a Robolectric activity whose background is a drawn wine-list photo with
 * eight rows. It adds one ranked item per row, whose area is given in fractions of the photo and
 * some of whose ratings are null. It then taps the centre of the second row, scaled to the view's
 * width, and steps to the next and then the previous item, with 700 ms of looper time after each
 * step. Finally it saves the frame drawn on the shadowed surface as a PNG.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.vivino.adapter2.ItemAdapter;
import com.android.vivino.c.RankedItem;
import com.android.vivino.views.WineListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

/**
 * Example: WineListView on an app screen, hosted by Robolectric. Saves what its RenderThread drew
 * to target/wine-list-example.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowHostSurfaceView.class)
public class WineListExample {
	static final int PHOTO_WIDTH = 640, PHOTO_HEIGHT = 1000, ROWS = 8, ROW_TOP = 150, ROW_HEIGHT = 100;
	static final Float[] RATINGS = {4.6f, 3.1f, null, 2.2f, 3.8f, null, 1.4f, 4.1f};

	/** The screen: a photographed wine list in a WineListView, its wines added when known. */
	public static class WineListActivity extends Activity {
		WineListView wineList;
		ItemAdapter adapter;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			wineList = new WineListView(this, null);
			wineList.setBackgroundDrawable(new BitmapDrawable(getResources(), photo()));
			adapter = new ItemAdapter(this, new ArrayList<RankedItem>());
			wineList.setAdapter(adapter);
			wineList.setOnItemClickListener((parent, view, position, id) ->
					System.out.println("selected wine " + position + ", rating " + adapter.getItem(position).getRating()));
			setContentView(wineList);
		}
	}

	/** A plain wine list: a title and rows of names (dark bars) and prices. */
	static Bitmap photo() {
		Bitmap photo = Bitmap.createBitmap(PHOTO_WIDTH, PHOTO_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		canvas.drawColor(Color.rgb(0xF3, 0xEB, 0xDD));
		Paint ink = new Paint();
		ink.setColor(Color.rgb(0x3E, 0x27, 0x23));
		canvas.drawRect(180, 50, 460, 90, ink);
		for (int i = 0; i < ROWS; i++) {
			int top = ROW_TOP + i * ROW_HEIGHT + 30;
			canvas.drawRect(60, top, 300 + (i * 53) % 160, top + 28, ink);
			canvas.drawRect(520, top, 580, top + 28, ink);
		}
		return photo;
	}

	static RankedItem wine(int row) {
		float top = (ROW_TOP + row * ROW_HEIGHT + 15f) / PHOTO_HEIGHT, bottom = top + 58f / PHOTO_HEIGHT;
		float left = 40f / PHOTO_WIDTH, right = 600f / PHOTO_WIDTH;
		ArrayList<ArrayList<Float>> area = new ArrayList<ArrayList<Float>>();
		for (float[] p : new float[][] {{left, top}, {right, top}, {right, bottom}, {left, bottom}}) {
			area.add(new ArrayList<Float>(Arrays.asList(p[0], p[1])));
		}
		return new RankedItem(RATINGS[row], area);
	}

	static void tap(WineListView view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
	}

	@Test
	public void drawWineList() throws Exception {
		WineListActivity activity = Robolectric.buildActivity(WineListActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		WineListView view = activity.wineList;
		for (int i = 0; i < ROWS; i++) {
			activity.adapter.add(wine(i));
		}
		ShadowHostSurfaceView.HostSurfaceHolder surface = ((ShadowHostSurfaceView) Shadow.extract(view)).holder();
		surface.create(view.getWidth(), view.getHeight());

		// At first the photo's width fills the view, from its top left.
		Rect second = activity.adapter.getItem(1).getRect();
		float scale = (float) view.getWidth() / PHOTO_WIDTH;
		tap(view, second.centerX() * scale, second.centerY() * scale);
		settle();
		view.next();
		settle();
		view.previous();
		settle();

		Bitmap frame = surface.awaitFrame(5000);
		surface.destroy();
		File png = new File("target/wine-list-example.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("WineListView frame (" + frame.getWidth() + "x" + frame.getHeight() + ") saved to " + png);
	}
}

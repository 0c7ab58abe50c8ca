/*
 * Runs a draw loop on its own thread: each pass locks the surface's canvas, draws one frame, posts
 * it, then sleeps. Other threads feed it through the synchronized setters, and drawFrame holds the
 * same lock, so a frame never sees a half-applied image, matrix, size or click. pause only clears
 * a flag, so the loop stops after the frame and sleep under way; an interrupt during the sleep
 * ends it at once.
 */
package com.android.vivino.views.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.SurfaceHolder;

import com.android.vivino.c.RankedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws WineListView onto its surface until paused: the background image through the image
 * matrix, then each item's rect as an outline in its rank colour, the clicked item marked.
 */
public class RenderThread extends Thread {
	/**
	 * Pause between frames; with drawing time added the loop runs at most 62 frames a second (1000
	 * / 16).
	 */
	private static final long FRAME_MILLIS = 16;
	private static final float CORNER_RADIUS = 5f;
	private final SurfaceHolder surfaceHolder;
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float strokeWidth;
	private final float selectedStrokeWidth;
	private final Matrix imageMatrix = new Matrix();
	private final RectF itemRect = new RectF();
	/**
	 * Volatile so that pause, called from another thread, is seen by the loop without taking the
	 * lock.
	 */
	private volatile boolean running = true;
	private Bitmap backgroundImage;
	private List<RankedItem> drawItems = new ArrayList<RankedItem>();
	private RankedItem clickedItem;
	private int canvasWidth;
	private int canvasHeight;

	public RenderThread(Context context, SurfaceHolder surfaceHolder) {
		super("RenderThread");
		this.surfaceHolder = surfaceHolder;
		// Widths are given in dp; on a screen with density 2, 2 dp becomes 4 px and 4 dp becomes 8
		// px.
		strokeWidth = dipToPx(context, 2f);
		selectedStrokeWidth = dipToPx(context, 4f);
		itemPaint.setStyle(Paint.Style.STROKE);
	}

	public static float dipToPx(Context context, float dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics());
	}

	@Override
	public void run() {
		while (running) {
			// lockCanvas can return null while the surface is not ready; the frame is then skipped
			// but the loop still sleeps.
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas != null) {
				try {
					drawFrame(canvas);
				} finally {
					// In finally so the surface is unlocked and the canvas posted even if drawing
					// throws.
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			try {
				Thread.sleep(FRAME_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private synchronized void drawFrame(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		if (backgroundImage != null && !backgroundImage.isRecycled()) {
			canvas.drawBitmap(backgroundImage, imageMatrix, bitmapPaint);
		}
		// The view refills the list on the main thread when its adapter changes, so each frame
		// draws a copy, which may hold a slot being cleared.
		for (RankedItem item : drawItems.toArray(new RankedItem[0])) {
			if (item == null || item.getRect() == null) {
				continue;
			}
			itemRect.set(item.getRect());
			// Item rects are in image pixels; the image matrix maps them into view coordinates,
			// the same transform used for the bitmap.
			imageMatrix.mapRect(itemRect);
			// Items wholly outside the canvas are skipped; while the canvas size is still 0 by 0,
			// no item is drawn.
			if (!itemRect.intersects(0, 0, canvasWidth, canvasHeight)) {
				continue;
			}
			// The corner radius scales with the matrix, so at a zoom of 2 the 5-unit radius
			// becomes 10 px.
			float radius = imageMatrix.mapRadius(CORNER_RADIUS);
			// The clicked item first gets a white outline twice the selected width; the colour
			// stroke drawn over it is half as wide, so 8 px of white under 4 px of colour leaves 2
			// px of white on each side.
			if (item == clickedItem) {
				itemPaint.setColor(Color.WHITE);
				itemPaint.setStrokeWidth(selectedStrokeWidth * 2);
				canvas.drawRoundRect(itemRect, radius, radius, itemPaint);
			}
			itemPaint.setColor(item.getRankColor());
			itemPaint.setStrokeWidth(item == clickedItem ? selectedStrokeWidth : strokeWidth);
			canvas.drawRoundRect(itemRect, radius, radius, itemPaint);
		}
	}

	public synchronized void setBackgroundImage(Bitmap backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public synchronized void setDrawItems(List<RankedItem> drawItems) {
		this.drawItems = drawItems;
	}

	public synchronized void setCanvasSize(int width, int height) {
		canvasWidth = width;
		canvasHeight = height;
	}

	/**
	 * Copies the values into the thread's own matrix, so later changes to the caller's matrix do
	 * not reach the drawing.
	 */
	public synchronized void setImageMatrix(Matrix matrix) {
		imageMatrix.set(matrix);
	}

	public synchronized void onItemClick(RankedItem item) {
		clickedItem = item;
	}

	public void pause() {
		running = false;
	}
}

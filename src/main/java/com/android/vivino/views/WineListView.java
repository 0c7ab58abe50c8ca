/*
 * Shows a background bitmap in a SurfaceView, darkened everywhere except rounded cut-outs over
 * each adapter item, and lets the user pan, pinch-zoom, double-tap zoom and tap items. When the
 * adapter reports a change, each item's relative bounding points become a pixel Rect on the image;
 * the background is then rebuilt and handed to the RenderThread. One Matrix, mMatrix, maps image
 * pixels to screen pixels; gesture and animation code changes it and then calls cutting(), which
 * clamps it and pushes it to the render thread. surfaceCreated builds and starts the thread, which
 * surfaceChanged and the click path use, and surfaceDestroyed stops it.
 */
package com.android.vivino.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.android.vivino.adapter2.ItemAdapter;
import com.android.vivino.c.RankedItem;
import com.android.vivino.views.helpers.PointProperties;
import com.android.vivino.views.helpers.RenderThread;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.util.ArrayList;

import soltator.web.app.R;

public class WineListView extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = WineListView.class.getSimpleName();
	private static final int BORDER = 0;
	private static final int LEFT_RIGHT_MARGIN = 0;
	private static final String SCALE = "scale";
	private static final String MIN_SCALE = "min_scale";
	private static final String TRANSLATE_X = "translate_x";
	private static final String TRANSLATE_Y = "translate_y";
	/**
	 * Largest distance in pixels, on either axis, between the last down or move position and the
	 * release point for the release to count as a tap.
	 */
	private static final float CLICK_ACTION_THRESHHOLD = 5;
	private RenderThread renderThread;
	/**
	 * Scale used by applyFrame; 0 means it has not been computed yet, and restoreState can preset
	 * it.
	 */
	private float mScale;
	/**
	 * Lower zoom bound checked in zoomTo, set once from the first scale applyFrame uses.
	 */
	private float mMinScale;
	private float mPrevDistance;
	private Bitmap backgroundImage;
	private GestureDetector detector;
	/**
	 * Items in reverse adapter order with their pixel Rects, shared by reference with the render
	 * thread.
	 */
	private final ArrayList<RankedItem> items = new ArrayList<RankedItem>();
	private RankedItem currentSelectedItem;
	/**
	 * Set once a one-finger drag moves more than 2 px between events; it suppresses the tap when
	 * the finger lifts.
	 */
	private boolean isMoving;
	private boolean isScaling;
	private final Paint paintDark = new Paint();
	/**
	 * Drawing with a CLEAR xfermode makes the covered pixels fully transparent whatever the
	 * colour, which is how item holes are cut in the overlay.
	 */
	private final Paint transparentPaint = new Paint();
	private int mIntrinsicWidth;
	private int mIntrinsicHeight;
	/**
	 * Unshaded background, kept so each data change rebuilds the overlay from it; backgroundImage
	 * holds the shaded result.
	 */
	private Bitmap orginalBackgroundImage;
	private AdapterView<ArrayAdapter<RankedItem>> adapterView;
	private int mWidth;
	private int mHeight;
	private Matrix mMatrix = new Matrix();
	/**
	 * Scratch buffer reused by every getValue call.
	 */
	private final float[] mMatrixValues = new float[9];
	private int surfaceWidth;
	private int surfaceHeight;

	private AdapterView.OnItemClickListener onItemClickListener;
	/**
	 * Zoom ceiling, applied only when a zoom factor is 1 or more.
	 */
	private static float MAX_SCALE = 2;
	/**
	 * Last one-finger position; on release it is also the start point for the tap test.
	 */
	private int mPrevMoveX;
	private int mPrevMoveY;
	/**
	 * One-row colour strip sampled by getRankColor; surfaceDestroyed recycles it and onChanged
	 * decodes it again.
	 */
	private Bitmap rankGradient;

	@SuppressLint("NewApi")
	public WineListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paintDark.setColor(Color.BLACK);
		// Alpha 0x47 of 0xFF gives a black layer at about 28 % opacity.
		paintDark.setAlpha(0x47);
		transparentPaint.setAlpha(0xFF);

		transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		rankGradient = BitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.ranks_color_gradient_compressed);

		// Gives the intrinsic sizes a nonzero value from the launcher icon until a setBackground
		// call replaces the image.
		initializeBackground(BitmapFactoryInstrumentation.decodeResource(
				getResources(),
				R.drawable.ic_launcher
				));
		
		// Holds the adapter and is passed as the parent view to the item click listener.
		adapterView = new WineListAdapterView(context);
		
		SurfaceHolder surfaceholder = this.getHolder();
		surfaceholder.addCallback(this);
		surfaceholder.setFormat(PixelFormat.RGBA_8888);

		// Sees every touch first; a double tap toggles between minimum and maximum zoom around the
		// tap point.
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() { 
			
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				maxZoomTo((int)e.getX(), (int)e.getY());
				cutting();
				return super.onDoubleTap(e);
			}

		});
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		// Replaces both background fields; the dark overlay is applied again only by the next
		// adapter change.
		Bitmap bmp = drawableToBitmap(drawable);
		initializeBackground(bmp);
	};

	@Override
	public void setBackgroundResource(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Turns off density scaling so the bitmap keeps its resource pixel size, which the
		// relative item coordinates are multiplied by.
		options.inScaled = false;
		Bitmap bmp = BitmapFactoryInstrumentation.decodeResource(getResources(), resId, options);
		initializeBackground(bmp);
	}

	private void initializeBackground(Bitmap bmp) {
		Bitmap withLR = addLeftAndRightMargin(bmp);
		backgroundImage = withLR;
		// Both fields point to the same bitmap until preProcessBackgrundImage replaces
		// backgroundImage.
		orginalBackgroundImage = withLR;
		
		mIntrinsicWidth = orginalBackgroundImage.getWidth();
		mIntrinsicHeight = orginalBackgroundImage.getHeight();
	}
	
	public int getRankColor(float rating) {
		// Lopper fra 0 til 5 - 51,2
		// Altså 256/5
		int pixelXpos = (int) (rating * 51.2f);
		
		if (pixelXpos < 0) {
			pixelXpos = 0;
		} else if (pixelXpos > 0xff) {
			pixelXpos = 0xff;
		}
		
		// Returns 0, a fully transparent colour, once the strip has been recycled.
		return rankGradient.isRecycled() ? 0 : rankGradient.getPixel(pixelXpos, 0);
	}
	
	/**
	 * Only registers an observer; items and the shaded background are built when the adapter first
	 * reports a change.
	 */
	public void setAdapter(ItemAdapter adapter) {
		adapterView.setAdapter(adapter);
		
		final DataSetObserver dataSetObserver = new DataSetObserver() {
			
			@Override
			public void onChanged() {
				final int count = getAdapter().getCount();
				
				items.clear();
				
				if (rankGradient.isRecycled()) {
					rankGradient = BitmapFactoryInstrumentation.decodeResource(getResources(),
							R.drawable.ranks_color_gradient_compressed);
				}
				
				// Walks the adapter backwards, so items ends up holding the last adapter item
				// first.
				for (int i = count - 1; i >= 0; i--) {
					RankedItem rankedItem = getAdapter().getItem(i);
					
					Float rating = rankedItem.getRating();
					
					// Items without a rating keep whatever rank colour they already had.
					if (rating != null) {
						int rankColor = getRankColor(rating);
						rankedItem.setRankColor(rankColor);
					}
					
					// Bounding box of the relative points. With no points, left and top stay at
					// Float.MAX_VALUE, which casts to Integer.MAX_VALUE, so the Rect is empty and
					// never matches a tap.
					float left = Float.MAX_VALUE;
					float right = 0;
					float top = Float.MAX_VALUE;
					float bot = 0;
					for (ArrayList<Float> point : rankedItem.getBoundingArea()) {
						if (point.get(0) < left) {
							left = point.get(0);
						}
						if (point.get(0) > right) {
							right = point.get(0);
						}
						
						if (point.get(1) < top) {
							top = point.get(1);
						}
						if (point.get(1) > bot) {
							bot = point.get(1);
						}
					}
					// Scale the relative bounds to the background image size.
					left *= mIntrinsicWidth;
					top *= mIntrinsicHeight;
					right *= mIntrinsicWidth;
					bot *= mIntrinsicHeight;
					
					// Example: points (0.1, 0.2) and (0.3, 0.4) on a 1000x800 image give Rect(100,
					// 160, 300, 320).
					rankedItem.setRect(new Rect((int) left, (int) top, (int) right, (int) bot));
					items.add(rankedItem);
				}
				
				preProcessBackgrundImage();
				
				if (renderThread != null) {
					renderThread.setBackgroundImage(backgroundImage);
				}
			}

			@Override
			public void onInvalidated() {
			}
		};
		adapter.registerDataSetObserver(dataSetObserver);
	}
	
	/**
	 * Fills an overlay the size of the original with translucent black, clears a rounded rect at
	 * each item's Rect, then draws the overlay onto a mutable copy of the original, so only item
	 * areas keep full brightness. It reads Rects that onChanged must already have set.
	 */
	private void preProcessBackgrundImage() {
		
		Bitmap bitmap = Bitmap.createBitmap(
				orginalBackgroundImage.getWidth(),
				orginalBackgroundImage.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paintDark);
		
		Bitmap result = orginalBackgroundImage.copy(Bitmap.Config.ARGB_8888, true);
		Canvas resultCanvas = new Canvas(result);
		
		final int count = getAdapter().getCount();
		for (int i = count-1; i >= 0; i--) {
			RankedItem rankedItem = getAdapter().getItem(i);
			Rect rect = rankedItem.getRect();
			// Cut the item areas out of the dark overlay.
			canvas.drawRoundRect(new RectF(rect), 5f, 5f, transparentPaint);
		}
		resultCanvas.drawBitmap(bitmap, 0, 0, null);
		// The overlay is only needed until it has been composited.
		bitmap.recycle();
		
		backgroundImage = result;
	}

	public ArrayAdapter<RankedItem> getAdapter() {
		return adapterView.getAdapter();
	}

	/**
	 * A new thread is created on each surface creation because a Java Thread can be started only
	 * once.
	 */
	private void setupRenderThread() {
		renderThread = new RenderThread(getContext(), getHolder());
		renderThread.setBackgroundImage(backgroundImage);
		renderThread.setDrawItems(items);
	}
	
	/**
	 * Resetting the matrix drops any pan. A zero mScale becomes the fit-to-width scale, e.g. a
	 * 1080 px wide frame and a 2160 px image give 0.5, and the first such value also becomes the
	 * minimum scale.
	 */
	private void applyFrame(int left, int top, int right, int bottom) {
		mWidth = right - left;
		mHeight = bottom - top;
		
		mMatrix.reset();
		final float widthScale;
		if (mScale == 0) {
			mScale = (float) mWidth / (float) mIntrinsicWidth;
			widthScale = mScale;
		} else {
			widthScale = mScale;
		}
		
		if (mMinScale == 0) {
			mMinScale = mScale;
		}
		
		mMatrix.postScale(widthScale, widthScale);
		cutting();
		
		setImageMatrix(mMatrix);
		invalidate();
	}
	
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		// New surface size
		renderThread.setCanvasSize(width, height);
		surfaceWidth = width;
		surfaceHeight = height;
		Rect surfaceFrame = surfaceholder.getSurfaceFrame();
		applyFrame(surfaceFrame.left, surfaceFrame.top, surfaceFrame.right, surfaceFrame.bottom);
	}

	public void surfaceCreated(SurfaceHolder surfaceholder) {
		// surface has been (re)created. can start RenderThread.
    	setupRenderThread();
        renderThread.start();
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void surfaceDestroyed(SurfaceHolder holder) {
		// lost surface, worthless that RenderThread live on.
        haltRenderThread();
		// The strip is recycled here, which is why getRankColor and onChanged check isRecycled.
		rankGradient.recycle();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			holder.getSurface().release();
		}
	}

	private void haltRenderThread() {
		// Pauses the loop, then joins until the thread has ended, trying again after each
		// interrupt.
		renderThread.pause();
		boolean retry = true;
		while (retry) {
			try {
				renderThread.join();
				retry = false;
			} catch (InterruptedException e) {
				Log.e(TAG, "InterruptedException: " + e);
			}
		}
	}
	
	/**
	 * Arguments are both x values first, then both y values.
	 */
	private float distance(float x0, float x1, float y0, float y1) {
		float deltaX = x0 - x1;
		float deltaY = y0 - y1;
		return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionevent) {
		// A gesture the detector consumes, such as a double tap, skips the manual pan, pinch and
		// tap handling.
		if (detector.onTouchEvent(motionevent))
			return true;
		
		int pointers = motionevent.getPointerCount();

		final float x = motionevent.getX();
		final float y = motionevent.getY();
		switch (motionevent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Down click
			if (pointers >= 2) {
				mPrevDistance = distance(motionevent.getX(0), motionevent.getX(1), motionevent.getY(0), motionevent.getY(1));
				isScaling = true;
			} else {
				mPrevMoveX = (int) x;
				mPrevMoveY = (int) y;
			}
			break;
		case MotionEvent.ACTION_MOVE:
 			// Moving
			if (pointers >= 2 && isScaling) {
				float dist = distance(motionevent.getX(0), motionevent.getX(1), motionevent.getY(0), motionevent.getY(1));
				// The change in finger spread is divided by the view diagonal and squared into a
				// factor: with a 2000 px diagonal, spreading 100 px gives diff 0.05 and factor
				// 1.1025, applied around the view centre.
				float diff = (dist - mPrevDistance) / dispDistance();
				mPrevDistance = dist;
				zoomTo((1+diff)*(1+diff), mWidth/2, mHeight/2);
				cutting();
			} else if (!isScaling) {
				int detaX = (mPrevMoveX - (int) motionevent.getX());
				int detaY = (mPrevMoveY - (int) motionevent.getY());
				if (Math.abs(detaX) > 2 || Math.abs(detaY) > 2) {
					isMoving = true;
				}
				mPrevMoveX = (int) motionevent.getX();
				mPrevMoveY = (int) motionevent.getY();

				// The delta is previous minus current, so translating by its negative makes the
				// image follow the finger.
				mMatrix.postTranslate(-detaX, -detaY);
				cutting();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
 			// Check if it's a click
			if (motionevent.getPointerCount() <= 1) {
				isScaling = false;
			}
			
			if (!isMoving) {
				if (isAClick(mPrevMoveX, x, mPrevMoveY, y)) {
					performClick((int) x, (int) y);
					// Also runs the standard View click path so click listeners and accessibility
					// events fire.
					performClick();
				}
			}
			isMoving = false;

			break;
		}
		return true;
	}
	
	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/**
	 * Example: down at (100, 100) and up at (104, 96) is a tap; up at (106, 100) is not.
	 */
	private boolean isAClick(float startX, float endX, float startY, float endY) {
		float differenceX = Math.abs(startX - endX);
		float differenceY = Math.abs(startY - endY);
		if (differenceX > CLICK_ACTION_THRESHHOLD
				|| differenceY > CLICK_ACTION_THRESHHOLD) {
			return false;
		}
		return true;
	}

	private void performClick(int x, int y) {
		final float scale = getScale();
		
		// Inverts the matrix, assuming equal x and y scale and no rotation: scale 0.5, translate
		// -100 and tap x 300 give image x (300 + 100) / 0.5 = 800.
		int actualX = (int) ((x - getTranslateX()) / scale);
		int actualY = (int) ((y - getTranslateY()) / scale);
		
		final int count = getAdapter().getCount();
		// The first item in adapter order whose Rect holds the point wins.
		for (int i = 0; i < count; i++) {
			RankedItem rankedItem = getAdapter().getItem(i);
			Rect rect = rankedItem.getRect();
			if (rect.contains(actualX, actualY)) {
				performClick(rankedItem);
				break;
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void performClick(RankedItem rankedItem) {
		currentSelectedItem = rankedItem;
		renderThread.onItemClick(currentSelectedItem);
		
		if (onItemClickListener != null) {
			// The listener gets the adapter position and always id 0.
			onItemClickListener.onItemClick(adapterView, this, getAdapter().getPosition(rankedItem), 0);
		}
		
		centerSelectedItemOnScreen(rankedItem);
	}

	@SuppressLint("NewApi")
	public void centerSelectedItemOnScreen(RankedItem rankedItem) {
		// Maps the item's centre to screen coordinates, then finds the offset that would move it
		// to the surface centre.
		float relX = rankedItem.getRect().centerX()*getScale() + getTranslateX();
		float relY = rankedItem.getRect().centerY()*getScale() + getTranslateY();
		
		final float diffX = surfaceWidth / 2 - relX;
		final float diffY = surfaceHeight / 2 - relY;
		
		PointProperties properties = new PointProperties();
		// Each frame starts again from this snapshot plus the animated offset, so offsets do not
		// add up between frames.
		final Matrix initialMatrix = new Matrix(mMatrix);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			int time = 500;
			ObjectAnimator oneObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(properties,
					PropertyValuesHolder.ofFloat("x", diffX),
					PropertyValuesHolder.ofFloat("y", diffY));
			
			oneObjectAnimator.setDuration(time);
			oneObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// Animated values come back as Object and are converted through their string
					// form.
					float x = Float.parseFloat(animation.getAnimatedValue("x").toString());
					float y = Float.parseFloat(animation.getAnimatedValue("y").toString());
					
					mMatrix.set(initialMatrix);
					mMatrix.postTranslate(x, y);
					// Clamping can stop an item near an image edge short of the centre.
					cutting();
				}
			});
			// On API levels below 14 the view is not moved.
			oneObjectAnimator.start();
		}
	}

	private float dispDistance() {
		return (float) Math.sqrt(mWidth * mWidth + mHeight * mHeight);
	}

	// Should rather be used as zoomFor
	public void zoomTo(float scale, int x, int y) {
		// Rejects a result below the minimum, and a growing factor whose result would exceed
		// MAX_SCALE.
		if (getScale() * scale < mMinScale || (scale >= 1 && getScale() * scale > MAX_SCALE)) {
			return;
		}
		mMatrix.postScale(scale, scale);
		// Ensure the image maps the full device screen bounds
		mMatrix.postTranslate(-(mWidth * scale - mWidth) / 2, -(mHeight * scale - mHeight) / 2);

		// Move x and y the distance between the center of the scaled image
		// and the point used for scaling from its original untranslated state.
		mMatrix.postTranslate(-(x - mWidth / 2) * scale, 0);
		// Example: width 1000, factor 2 and x 700 give a centring shift of -500 and a point shift
		// of -(700 - 500) * 2 = -400.
		mMatrix.postTranslate(0, -(y - mHeight / 2) * scale);
		
		setImageMatrix(mMatrix);
	}

	private void setImageMatrix(Matrix matrix) {
		if (renderThread != null) {
			renderThread.setImageMatrix(matrix);
		}
	}
	
	protected float getValue(Matrix matrix, int whichValue) {
		// Copies all nine entries into the shared buffer, then reads the requested one.
		matrix.getValues(mMatrixValues);
		return mMatrixValues[whichValue];
	}

	protected float getScale() {
		// Reads only the x scale and treats it as the uniform scale.
		return getValue(mMatrix, Matrix.MSCALE_X);
	}

	public float getTranslateX() {
		return getValue(mMatrix, Matrix.MTRANS_X);
	}

	protected float getTranslateY() {
		return getValue(mMatrix, Matrix.MTRANS_Y);
	}

	public void maxZoomTo(int x, int y) {
		// More than 0.1 above the minimum zooms back to it; otherwise zooms to the maximum.
		// Example: minimum 0.5 and current 0.55 differ by 0.05, so the factor is 2 / 0.55.
		if (mMinScale != getScale() && getScale() - mMinScale > 0.1f) {
			zoomTo(mMinScale/getScale(), x, y);
		} else {
			zoomTo(MAX_SCALE/getScale(), x, y);
		}
	}

	/**
	 * Keeps the scaled image covering the view where it is large enough, and centres it on any
	 * axis where it is smaller. Example: scaled width 1500, view 1000, translateX -700 is shifted
	 * by 200 to -500; scaled width 800 is forced to 0 and then shifted 100 to centre.
	 */
	public void cutting() {
		final int newWidth = (int) (mIntrinsicWidth * getScale());
		final int newHeight = (int) (mIntrinsicHeight * getScale());
		if (getTranslateX() < -(newWidth - mWidth)) {
			mMatrix.postTranslate(-(getTranslateX() + newWidth - mWidth), 0);
		}

		if (getTranslateX() > 0) {
			mMatrix.postTranslate(-getTranslateX(), 0);
		}

		if (getTranslateY() < -(newHeight - mHeight)) {
			mMatrix.postTranslate(0, -(getTranslateY() + newHeight - mHeight));
		}

		if (getTranslateY() > 0) {
			mMatrix.postTranslate(0, -getTranslateY());
		}

		if (newWidth < mWidth) {
			mMatrix.postTranslate((mWidth - newWidth) / 2, 0);
		}

		if (newHeight < mHeight) {
			mMatrix.postTranslate(0, (mHeight - newHeight) / 2);
		}
		
		setImageMatrix(mMatrix);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private static Bitmap drawableToBitmap(Drawable drawable) {

		Bitmap bitmap;

		// Returns a BitmapDrawable's own bitmap rather than a copy; other drawables are rendered
		// at their intrinsic size.
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			return bitmapDrawable.getBitmap();
		}

		int width = drawable.getIntrinsicWidth();
		// Drawables with no intrinsic size report -1, so at least 1 px is used.
		width = width > 0 ? width : 1;
		
		int height = drawable.getIntrinsicHeight();
		height = height > 0 ? height : 1;

		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}
	
	/**
	 * Returns an ARGB_8888 copy of bmp at the same size, because the margin term adds zero width.
	 */
	private static Bitmap addLeftAndRightMargin(Bitmap bmp) {
		
		Bitmap result = Bitmap.createBitmap(
				bmp.getWidth()+(LEFT_RIGHT_MARGIN*0), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		
		canvas.drawBitmap(bmp, 0, 0, null);
		
		return result;
	}

	public void next() {
		ArrayAdapter<RankedItem> adapter = getAdapter();
		int count = adapter.getCount();
		if (count == 0) {
			return;
		}
		
		// ArrayAdapter.getPosition returns -1 for an item not in the adapter, including no
		// selection, so the search then starts at index 0.
		int indexOfCurrentItem = adapter.getPosition(currentSelectedItem);
		if (indexOfCurrentItem+1 >= count) {
			return;
		}
		
		// Skips items without a rating.
		for (int i = indexOfCurrentItem + 1; i < count; i++) {
			RankedItem item = getAdapter().getItem(i);
			if (item.getRating() != null) {
				performClick(item);
				break;
			}
		}
		
	}

	public void previous() {
		ArrayAdapter<RankedItem> adapter = getAdapter();
		int count = adapter.getCount();
		if (count == 0) {
			return;
		}
		
		// With no selection the position is -1, so nothing happens.
		int indexOfCurrentItem = adapter.getPosition(currentSelectedItem);
		if (indexOfCurrentItem-1 < 0) {
			return;
		}
		for (int i = indexOfCurrentItem - 1; i >= 0; i--) {
			RankedItem item = getAdapter().getItem(i);
			if (item.getRating() != null) {
				performClick(item);
				break;
			}
		}
	}

	public void setSelection(int position) {
		int count = getAdapter().getCount();
		if (count == 0) {
			return;
		}
		
		// Unlike next and previous, this selects an item even if it has no rating.
		if (position < 0 || position >= count) {
			return;
		}
		
		RankedItem item = getAdapter().getItem(position);
		performClick(item);
	}
	
	/**
	 * Writes the current scale, minimum scale and translation under the four key constants.
	 */
	public void saveState(Bundle outState) {
		outState.putFloat(SCALE, getScale());
		outState.putFloat(MIN_SCALE, mMinScale);
		outState.putFloat(TRANSLATE_X, getTranslateX());
		outState.putFloat(TRANSLATE_Y, getTranslateY());
	}
	
	/**
	 * Sets fields only; the next applyFrame uses the nonzero mScale instead of the fit-to-width
	 * scale.
	 */
	public void restoreState(Bundle inState) {
		mScale = inState.getFloat(SCALE);
		mMinScale = inState.getFloat(MIN_SCALE);
	}
}

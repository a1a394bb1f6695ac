/*
 * Implements a drag-to-expand panel over a video player's controls, active only in landscape.
 * onInterceptTouchEvent decides whether a vertical gesture is taken away from the children.
 * onTouchEvent then moves the drag panel with the finger between two stops and slides or fades the
 * top, bottom and center panels to match. onSizeChanged computes the stops minY (expanded) and
 * maxY (collapsed strip) and reapplies orientation layout through getOrientationAndReact.
 * getPercentage turns the panel's Y into a 0 to 1 fraction that sets every panel's position and
 * alpha, both while dragging and during the 300 ms snaps of smoothlyMovePanel.
 */
package tv.melnolia.android.view.osd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import tv.melnolia.android.R;
import tv.melnolia.android.ui.player.ExoMobileDelegate;

public class OsdView extends RelativeLayout {

	public static final int STATE_DOWN = 1;
	public static final int STATE_UP = 2;
	public static final int STATE_MOVING = 3;

	private AppCompatSeekBar seekbar;
	private View topPanel, bottomPanel, centerPanel, mainView, dragPanel, viewBackground, viewTitleTop, dragPanelTitle,
			viewBg, viewSettings, viewNextSeconds, viewPrevSeconds, viewPreview;

	private ExoMobileDelegate exoDelegate;
	/**
	 * Upper bound in milliseconds for a gesture to count as a tap instead of a drag.
	 */
	private static final float TIME_FOR_CLICK = 350f;

	/**
	 * lastY is the clamped panel position during a drag, and dY is the offset between the panel's
	 * top and the finger's raw Y, set on ACTION_DOWN.
	 */
	private float lastY, maxY, oldY, minY, dY, oldEventY;
	private int bottomPanelHeight, bottomPanelLandscapePadding, topPanelHeight, dragPanelHeight, mainPanelHeight;
	private int baseBottomPanelHeight;
	private MotionEvent lastEvent = null;
	private boolean up = false, startedAtCorrectPlace = false, wasLastDownScroll = false;
	private boolean startedExcluded = false;
	private float interceptY, interceptX;
	private long startTime = -1;
	private int collapsedPanelHeight = -1;
	private int orientation = -1;
	/**
	 * Starts collapsed; STATE_UP means the drag panel sits at minY.
	 */
	private int state = STATE_DOWN;
	private int mainPanelWidth = -1;

	public OsdView(Context context) {
		super(context);
	}

	public OsdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OsdView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void onFinishInflate() {
		super.onFinishInflate();

		baseBottomPanelHeight = getResources().getDimensionPixelSize(R.dimen.osd_bottom_panel_height);
		bottomPanelLandscapePadding = getResources().getDimensionPixelSize(R.dimen.osd_bottom_panel_landscape_padding);
		collapsedPanelHeight = getResources().getDimensionPixelSize(R.dimen.osd_collapsed_panel_height);

		bottomPanel = findViewById(tv.melnolia.android.hdinternet.R.id.internal_exo_bottom);
		topPanel = findViewById(tv.melnolia.android.hdinternet.R.id.internal_exo_top);
		centerPanel = findViewById(tv.melnolia.android.hdinternet.R.id.internal_exo_center);
		mainView = findViewById(tv.melnolia.android.hdinternet.R.id.exomedia_main_layout);
		dragPanel = findViewById(R.id.drag_panel);
		viewBg = findViewById(tv.melnolia.android.hdinternet.R.id.view_osd_bg);
		viewTitleTop = findViewById(tv.melnolia.android.hdinternet.R.id.internal_exo_title);
		viewNextSeconds = findViewById(tv.melnolia.android.hdinternet.R.id.view_osd_next_seconds);
		viewPrevSeconds = findViewById(tv.melnolia.android.hdinternet.R.id.view_osd_prev_seconds);
		viewPreview = findViewById(tv.melnolia.android.hdinternet.R.id.internal_exo_fl_preview);
		viewSettings = findViewById(tv.melnolia.android.hdinternet.R.id.internal_exo_sleep_wrapper);
		viewBackground = findViewById(tv.melnolia.android.hdinternet.R.id.view_osd_bg);
		dragPanelTitle = findViewById(tv.melnolia.android.hdinternet.R.id.title_drag_panel_top);
		seekbar = (AppCompatSeekBar)findViewById(tv.melnolia.android.hdinternet.R.id.internal_exo_progress);

		mainView.bringToFront();

		// Returns false for every event so the title's own touch handling runs.
		dragPanelTitle.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
			}
		});

		// Consumes ACTION_DOWN and vertical moves so the panel keeps receiving the gesture.
		// Horizontal moves and the ACTION_UP that follows a down report unhandled, because
		// ACTION_DOWN sets wasLastDownScroll.
		dragPanel.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:

						interceptX = event.getRawX();
						interceptY = event.getRawY();

						wasLastDownScroll = true;

						break;
					case MotionEvent.ACTION_MOVE:

						float x = event.getRawX();
						float y = event.getRawY();

						// A move counts as horizontal when its raw X travel from the down point
						// exceeds its Y travel.
						if(Math.abs(interceptX - x) > Math.abs(interceptY - y)){
							wasLastDownScroll = true;
							lastEvent = event;

							return false;
						}

						break;
					case MotionEvent.ACTION_UP:

						if(wasLastDownScroll){
							wasLastDownScroll = false;
							lastEvent = event;

							return false;
						}

						break;
					default:
						break;
				}

				lastEvent = event;

				return true;
			}
		});
	}

	private int toPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());

	}

	/**
	 * The seekbar padding is reapplied on every call, even when the orientation is unchanged.
	 */
	private void getOrientationAndReact(Boolean forceRedraw) {
		int orientation = getContext().getResources().getConfiguration().orientation;

		// API 22 and older also gets an explicit thumb drawable and 8dp vertical padding; newer
		// versions get 9dp and a zero minimum height.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
			seekbar.setPadding(toPx(-1), toPx(8), toPx(-1), toPx(8));
			seekbar.setThumb(getContext().getResources().getDrawable(R.drawable.thumb_drawable));
		}else {
			seekbar.setPadding(toPx(-1), toPx(9), toPx(-1), toPx(9));
			seekbar.setMinimumHeight(0);
		}

		// Layout work runs only when the orientation changed or the caller forces it, for example
		// after a height change; both branches reset state to STATE_DOWN.
		if ((orientation != this.orientation) || forceRedraw) {
			this.orientation = orientation;
			if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
				dragPanel.setVisibility(View.GONE);
				setHeight(bottomPanel, baseBottomPanelHeight);

				bottomPanelHeight = baseBottomPanelHeight;

				setBottomLeftRightMargin(viewPreview, getResources().getDimensionPixelSize(R.dimen.osd_preview_bottom_margin), 0, 0);
				bottomPanel.setPadding(0, 0, 0, 0);

				state = STATE_DOWN;

			} else {

				dragPanel.setY(maxY);
				mainView.bringToFront();
				dragPanel.setVisibility(View.VISIBLE);
				dragPanelTitle.setAlpha(0);

				state = STATE_DOWN;

				// In landscape the bottom panel grows by the landscape padding and pads its
				// content up by the same amount, so the visible controls keep their base height.
				bottomPanelHeight = baseBottomPanelHeight + bottomPanelLandscapePadding;
				setHeight(bottomPanel, bottomPanelHeight);

				bottomPanel.setPadding(0, 0, 0, bottomPanelLandscapePadding);

				setBottomLeftRightMargin(viewPreview, getResources().getDimensionPixelSize(R.dimen.osd_preview_bottom_margin) + bottomPanelLandscapePadding,
						getResources().getDimensionPixelSize(R.dimen.osd_progress_left_right_margin)
								+ getResources().getDimensionPixelSize(R.dimen.osd_progress_left_right_padding),
						getResources().getDimensionPixelSize(R.dimen.osd_progress_left_right_margin)
								+ getResources().getDimensionPixelSize(R.dimen.osd_progress_left_right_padding));
			}

			// After either branch both panels are placed far below the view's height, off screen
			// until a drag or animation positions them.
			dragPanel.setY(mainPanelHeight + 10000);
			bottomPanel.setY(mainPanelHeight + 1000);
		}
	}

	/**
	 * Reassigning the params makes the new height take effect on the next layout.
	 */
	private void setHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;

		view.setLayoutParams(params);
	}

	/**
	 * The cast requires the view to sit inside a ConstraintLayout; other parent params throw
	 * ClassCastException.
	 */
	private void setBottomLeftRightMargin(View view, int bottom, int left, int right) {
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
		params.bottomMargin = bottom;
		params.leftMargin = left;
		params.rightMargin = right;

		view.setLayoutParams(params);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// A height change forces getOrientationAndReact to redo its layout even when the
		// orientation is the same.
		boolean forceRedraw = (mainPanelHeight != h);

		mainPanelHeight = h;
		mainPanelWidth = h;

		bottomPanelHeight = bottomPanel.getLayoutParams().height;
		topPanelHeight = topPanel.getLayoutParams().height;
		dragPanelHeight = dragPanel.getLayoutParams().height;

		// On short views (400dp or less after density scaling) the expanded panel is centered. For
		// example, height 1000 and drag panel 600 give minY 200. Taller views pin it above a
		// bottom margin instead.
		if(mainPanelHeight <= toPx(400)) {
			minY = (mainPanelHeight- dragPanelHeight) / 2.0f;
		} else {
			minY = mainPanelHeight - dragPanelHeight - getResources().getDimensionPixelSize(R.dimen.drag_panel_big_screen_bottom_margin);
		}
		// Collapsed, only collapsedPanelHeight pixels of the drag panel stay visible at the
		// bottom.
		maxY = mainPanelHeight - collapsedPanelHeight;

		getOrientationAndReact(forceRedraw);

		// exoDelegate is dereferenced here, so setExoMobileDelegate must be called before the
		// first layout.
		exoDelegate.updateRoundedCorners(h, w);
		exoDelegate.setControllerVisible(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (orientation == Configuration.ORIENTATION_PORTRAIT)
			return false;

		Boolean allowToTouch = true;

		if(orientation == Configuration.ORIENTATION_PORTRAIT)
			allowToTouch = false;

		// Nothing is taken while the panel is collapsed with hidden controls, over the settings
		// view, or, when collapsed, over the drag panel title.
		if(!exoDelegate.isControllerVisible() && state == STATE_DOWN) allowToTouch = false;
		if(isViewUnder(viewSettings, (int)event.getX() , (int)event.getY(), "viewSettings")) allowToTouch = false;
		if(state == STATE_DOWN && isViewUnder(dragPanelTitle, (int)event.getX() , (int)event.getY(), "dragPanelTitle")) allowToTouch = false;
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// A down on any control panel or the drag panel is left to that child. Interception
			// can still start on a later vertical move.
			if ((isViewUnder(centerPanel, (int) event.getX(), (int) event.getY(), "centerPanel"))
					|| (isViewUnder(topPanel, (int) event.getX(), (int) event.getY(), "topPanel"))
					|| ((isViewUnder(bottomPanel, (int) event.getX(), (int) event.getY(), "bottomPanel"))
					&& !isViewUnder(dragPanel, (int) event.getX(), (int) event.getY(), "dragPanel"))
					|| (isViewUnder(dragPanel, (int) event.getX(), (int) event.getY(), "dragPanel")))

				allowToTouch = false;

			// Records whether the gesture began collapsed with hidden controls or over visible
			// settings; such gestures are never intercepted on move.
			startedExcluded = (!exoDelegate.isControllerVisible() && state == STATE_DOWN)
					|| (viewSettings.getVisibility() == View.VISIBLE && isViewUnder(viewSettings, (int) event.getX(), (int) event.getY(), "viewSettings"));

			// The drag origin is recorded here as well, because once interception starts
			// mid-gesture onTouchEvent never receives this ACTION_DOWN.
			interceptX = event.getRawX();
			interceptY = event.getRawY();

			startTime = System.currentTimeMillis();
			dY = dragPanel.getY() - event.getRawY();
			oldY = dragPanel.getY();

			oldEventY = event.getY();

			break;

		case MotionEvent.ACTION_MOVE:

			float x = event.getRawX();
			float y = event.getRawY();

			float deltaX = Math.abs(interceptX - x);
			float deltaY = Math.abs(interceptY - y);

			if(!startedAtCorrectPlace) allowToTouch = false;

			// Moves within 5px on both axes return early and leave startedAtCorrectPlace
			// unchanged.
			if(deltaX < 5 && deltaY < 5)
				return false;

			// Horizontal moves stay with the children; vertical ones are taken unless the gesture
			// started excluded.
			if(deltaX > deltaY)
				allowToTouch = false;
			else
				allowToTouch = !startedExcluded;

			break;
		case MotionEvent.ACTION_UP:

			if(!startedAtCorrectPlace) allowToTouch = false;

			break;

		default:
			break;
		}

		// The verdict is kept so ACTION_UP follows the same decision.
		startedAtCorrectPlace = allowToTouch;
		return allowToTouch;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		lastEvent = event;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startedAtCorrectPlace = true;

			startTime = System.currentTimeMillis();
			dY = dragPanel.getY() - event.getRawY();
			oldY = dragPanel.getY();

			oldEventY = event.getY();
			break;

		case MotionEvent.ACTION_MOVE:

			// Direction comes from the latest move against the down point: a smaller local Y means
			// the finger went up.
			up = (oldEventY - event.getY()) > 0;
			// Keeps the finger's offset from the panel top. With the panel at 900 and a down at
			// raw 950, dY is -50, so a finger at 700 puts the panel at 650, clamped to minY..maxY.
			lastY = event.getRawY() + dY;

			lastY = Math.max(minY, lastY);
			lastY = Math.min(maxY, lastY);

			dragPanel.bringToFront();

			float percentage = getPercentage(lastY);

			// Zero-duration animations snap each panel to the fraction for the finger position. At
			// 0 (minY) the top and bottom panels are pushed out and the center is transparent; at
			// 1 (maxY) they are fully shown.
			topPanel.animate().y(-topPanelHeight * (1.0f - percentage)).setDuration(0).start();
			bottomPanel.animate().y(mainPanelHeight - bottomPanelHeight * percentage).setDuration(0).withEndAction(new Runnable() {
				@Override
				public void run() {

				}
			}).start();

			centerPanel.animate().alpha(percentage).setDuration(0).start();
			// The background alpha goes from 1.0 when expanded down to 0.7 when collapsed.
			viewBackground.animate().alpha((0.7f) + ((1f - percentage) * 0.3f)).setDuration(0).start();
			dragPanelTitle.animate().alpha((1f - percentage)).setDuration(0).start();
			dragPanel.animate().y(lastY).setDuration(0).start();

			break;

		case MotionEvent.ACTION_UP:
			// Speed in pixels per millisecond over the whole gesture. For example, 200px in 100ms
			// is 2.0, above 1.8, which counts as a fling and snaps the panel in the direction of
			// travel.
			float upDY = Math.abs(event.getY() - oldEventY);
			float upTouchTime = (System.currentTimeMillis() - startTime);

			float toY;

			if ((upDY / upTouchTime) > 1.8) {
				toY = (up) ? minY : maxY;
			} else {

				// Slow releases need more than 25px of travel and must pass 80% (moving up) or 20%
				// (moving down) of the view height to switch stops; otherwise the panel goes back.
				if (up) {
					if (lastY < mainPanelHeight * 0.8 && upDY > 25) {
						toY = minY;
					} else {
						toY = maxY;
					}
				} else {
					if (lastY > mainPanelHeight * 0.2 && upDY > 25) {
						toY = maxY;
					} else {
						toY = minY;
					}
				}
			}

			// short tap: treat it as a click on the seconds buttons or on the main view
			if (upTouchTime < TIME_FOR_CLICK && state == STATE_DOWN && upDY < 15) {
				if (isViewUnder(viewPrevSeconds, (int)event.getX() , (int)event.getY(), "viewPrevSeconds"))  {
					return viewPrevSeconds.performClick();

				} else if (isViewUnder(viewNextSeconds, (int)event.getX() , (int)event.getY(), "viewNextSeconds")) {
					return viewNextSeconds.performClick();

				} else {
					return mainView.performClick();
				}
			}

			// Any target other than maxY counts as expanded.
			state = (toY == maxY) ? STATE_DOWN : STATE_UP;
			smoothlyMovePanel(state);

			break;

		default:
			return false;
		}

		return true;
	}

	public void smoothlyHidePanel() {
		smoothlyMovePanel(STATE_DOWN);
	}

	public void smoothlyShowPanel() {
		smoothlyMovePanel(STATE_UP);
	}

	/**
	 * Any state other than STATE_UP ends at maxY.
	 */
	private void smoothlyMovePanel(int state) {
		this.state = state;
		float toY = maxY;

		if (this.state == STATE_UP) {
			toY = minY;
		} else if (this.state == STATE_DOWN) {
			toY = maxY;
		}

		final float finalY = toY;
		float percentage = getPercentage(toY);

		topPanel.animate().y(-topPanelHeight * (1.0f - percentage)).setDuration(300).start();
		bottomPanel.animate().y(mainPanelHeight - bottomPanelHeight * percentage).setDuration(300).withEndAction(new Runnable() {
			@Override
			public void run() {

			}
		}).start();

		centerPanel.animate().alpha(percentage).setDuration(300).start();

		dragPanelTitle.animate().alpha((1f - percentage)).setDuration(0).start();

		dragPanel.animate().y(toY).setDuration(300).start();
		// The z-order is changed only after the 300 ms move ends: the expanded panel goes in
		// front, otherwise the main view returns on top.
		viewBackground.animate().alpha((0.7f) + ((1f - percentage) * 0.3f)).setDuration(300).withEndAction(new Runnable() {
			@Override
			public void run() {
				if (finalY == minY) {
					dragPanel.bringToFront();
				} else {
					mainView.bringToFront();
				}
			}
		}).start();

		// Collapsing also asks the delegate to hide the player controls after its delay.
		if(this.state == STATE_DOWN )
			exoDelegate.hideControllerDelayed();
	}

	/**
	 * x and y are local to this view. Adding this view's screen position turns them into screen
	 * coordinates to compare with the target's screen bounds, with the right and bottom edges
	 * excluded.
	 */
	private boolean isViewUnder(View view, int x, int y, String viewName) {

		if(view == null) return false;

		int[] viewPosition = new int[2];
		view.getLocationOnScreen(viewPosition);

		int[] mainViewPosition = new int[2];
		this.getLocationOnScreen(mainViewPosition);

		x = mainViewPosition[0] + x;
		y = mainViewPosition[1] + y;

		return (y >= viewPosition[1] && y < (viewPosition[1] + view.getHeight()) && x >= viewPosition[0]
				&& x < (viewPosition[0] + view.getWidth()));
	}

	/**
	 * Linear position between the stops. For example, minY 200 and maxY 900 give 7px per percent,
	 * so y 550 is 350px in, which is 50%, and the method returns 0.5.
	 */
	private float getPercentage(float y) {
		float valuePerOnePercentage = (maxY - minY) / 100;

		float currentDistance = y - minY;

		float ret = (currentDistance / valuePerOnePercentage) / 100;

		return ret;
	}

	public void setExoMobileDelegate(ExoMobileDelegate exoMobileDelegate) {
		exoDelegate = exoMobileDelegate;
	}

	public void showCollapsedPanel() {

		// Animates the drag panel back to the collapsed strip position without changing state.
		dragPanel.animate().y(maxY).setInterpolator(new DecelerateInterpolator()).start();
	}

	public void hideCollapsedPanel() {

		// Moves the panel's top to the view's bottom edge, so none of it remains visible.
		dragPanel.animate().y(mainPanelHeight).setInterpolator(new DecelerateInterpolator()).withEndAction(new Runnable() {

			@Override
			public void run() {}

		}).start();
	}

	public int getState() {
		return state;
	}
}

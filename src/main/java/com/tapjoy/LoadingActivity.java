/*
 * Shows a full-screen transparent activity with a centred large spinner and a close button, all
 * built in code in onCreate. setProgressVisible can be called from any thread because it posts to
 * the main thread, but progressBar exists only after onCreate. onStart and onStop report the
 * activity to the tracker only while the SDK is in the foreground.
 */
package com.tapjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.tapjoy.internal.SdkState;

public class LoadingActivity extends Activity implements View.OnClickListener {
	public CloseButton    closeButton;
	public RelativeLayout rootLayout = null;
	public ProgressBar    progressBar;
	public boolean registered = false;
	public ViewGroup.LayoutParams  layoutParams;

	/**
	 * Both size getters read the default display's metrics in pixels, not the size of this
	 * activity's own views.
	 */
	public int getScreenHeight() {
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public int getScreenWidth() {
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public void setProgressVisible(final boolean visible) {
		// Posted to the main thread because views may only be changed there. INVISIBLE keeps the
		// spinner's space in the layout, unlike GONE.
		ThreadUtil.runOnMainThread(new Runnable() {
			public void run() {
				if (visible) {
					progressBar.setVisibility(View.VISIBLE);
				} else {
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	public void showErrorDialog() {
		// Skipped while the activity is finishing, since showing a dialog on a closing window can
		// fail.
		if (!isFinishing()) {
			// From Lollipop on, the Material light alert theme is used. Older versions get the
			// default dialog theme, and the two branches are otherwise the same.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				AlertDialog alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
						.setMessage("An error occurred. Please try again later.")
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								onClose();
								dialog.cancel();
							}
						}).create();
				alertDialog.show();
			} else {
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.setMessage("An error occurred. Please try again later.")
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								onClose();
								dialog.cancel();
							}
						}).create();
				alertDialog.show();
			}
		}
	}

	/**
	 * Back presses, close-button clicks and the error dialog's OK come here; it finishes the
	 * activity unless a subclass overrides this.
	 */
	public void onClose() {
		finish();
	}

	@Override
	public void onBackPressed() {
		onClose();
	}

	public void onClick(View v) {
		onBackPressed();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hide the title bar and status bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before any content is set, which is why all window setup
		// comes before setContentView at the end.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		// The transparent window and root background mean the activity draws no backdrop of its
		// own behind the spinner and button.
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


		//Create Views here
		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(layoutParams);
		rootLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);


		this.progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
		RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(progressLayoutParams);

		// Create close button
		closeButton = new CloseButton(this);
		closeButton.setOnClickListener(this);
		// The close button is added after the spinner, so it is drawn above it wherever the two
		// overlap.
		rootLayout.addView(progressBar);
		rootLayout.addView(closeButton);
		setContentView(rootLayout);
	}

	@Override
	public void onStart() {
		super.onStart();
		// registered records whether this start was reported, so onStop reports a stop only when a
		// start was reported, even if the foreground state changed in between.
		if (SdkState.instance.inForeground) {
			registered = true;
			com.tapjoy.internal.ActivityTracker.onActivityStart(this);
		}
	}

	@Override
	public void onStop() {
		if (registered) {
			registered = false;
			com.tapjoy.internal.ActivityTracker.onActivityStop(this);
		}
		super.onStop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is passed to the touch detector under the "com.tapjoy" key before normal
		// dispatch, and the dispatch result is returned unchanged.
		DetectTouchUtils.activityOnTouch("com.tapjoy", ev);
		return super.dispatchTouchEvent(ev);
	}
}

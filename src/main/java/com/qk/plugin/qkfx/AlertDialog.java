/*
 * A non-cancelable dialog whose content is an AlertDialogLayout, either built here from an
 * activity or passed in ready-made. Its style is looked up by name at runtime. If the layout holds
 * a Button with id 10004, a click on it calls onSuccess on the platform's exit notifier when one
 * is registered.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.tfyuc.Platform;

public class AlertDialog extends Dialog {

	private Button closeButton;

	public AlertDialog(Activity activity) {
		// If the style name is missing, getIdentifier returns 0 and Dialog falls back to its
		// default theme.
		super(activity,
				activity.getResources().getIdentifier("qk_game_style_loading", "style", activity.getPackageName()));

		// Back presses and outside touches cannot cancel. The empty cancel listener and the key
		// listener that returns false leave keys to default handling.
		setCancelable(false);
		setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {

			}
		});

		setOnKeyListener(new DialogInterface.OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				return false;
			}
		});

		AlertDialogLayout layout = new AlertDialogLayout(activity);

		this.setContentView(layout, layout.getMyLayoutParams());

		closeButton = this.findViewById(10004);
		if (closeButton != null) {
			closeButton.setOnClickListener(new View.OnClickListener() {
				// The click does not dismiss the dialog itself.
				public void onClick(View v) {
					if(Platform.getInstance().getExitNotifier() != null){
						Platform.getInstance().getExitNotifier().onSuccess();
					}
				}
			});
		}
	}

	/**
	 * Same setup as the activity constructor, but it uses the given layout and that layout's
	 * context.
	 */
	public AlertDialog(AlertDialogLayout alertDialogLayout) {
		super(alertDialogLayout.getContext(),
				alertDialogLayout.getContext().getResources().getIdentifier("qk_game_style_loading", "style",
						alertDialogLayout.getContext().getPackageName()));

		this.setCancelable(false);
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {

			}
		});

		this.setOnKeyListener(new DialogInterface.OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				return false;
			}
		});

		this.setContentView(alertDialogLayout, alertDialogLayout.getMyLayoutParams());

		closeButton = this.findViewById(10004);
		if (closeButton != null) {
			closeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(Platform.getInstance().getExitNotifier() != null){
						Platform.getInstance().getExitNotifier().onSuccess();
					}
				}
			});
		}
		
	}

	public void show() {
		super.show();
	}

}

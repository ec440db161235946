/*
 * Builds the dialog content without XML: a vertical LinearLayout holding one wrap-sized button,
 * while getMyLayoutParams gives wrap-content params for placing the whole layout.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The plug-in dialog's layout, built in code. Its close button has view id 10004.
 */
public class AlertDialogLayout extends LinearLayout {

	public AlertDialogLayout(Activity activity) {
		super(activity);
		setOrientation(VERTICAL);
		Button closeButton = new Button(activity);
		// ManagerTest finds and clicks the button by this literal id, so changing it breaks that
		// lookup.
		closeButton.setId(10004);
		closeButton.setText("退出");
		addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public ViewGroup.LayoutParams getMyLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}

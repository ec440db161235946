/* Stand-in for the channel SDK (com.tfyuc): sign-in and billing are not rebuilt here. */
package com.tfyuc;

import android.app.Activity;
import android.util.Log;

import com.tfyuc.entity.GameRoleInfo;
import com.tfyuc.entity.OrderInfo;

/** Takes no payment: every order is answered unpaid. */
public class Payment {
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		Log.d(Sdk.TAG, "pay " + order + " role " + role);
		Platform.getInstance().getPayNotifier().onFailed("unpaid", order.getCpOrderID(), order.getExtrasParams());
	}
}

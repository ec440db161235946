/* Stand-in for the channel SDK (com.tfyuc), which is not rebuilt here. */
package com.tfyuc.notifier;

public interface PayNotifier {
	void onSuccess(String msg, String cpOrderID, String extrasParams);

	void onCancel(String cpOrderID);

	void onFailed(String msg, String cpOrderID, String extrasParams);
}

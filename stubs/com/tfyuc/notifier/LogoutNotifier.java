/* Stand-in for the channel SDK (com.tfyuc), which is not rebuilt here. */
package com.tfyuc.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String msg, String trace);
}

/* Stand-in for the channel SDK (com.tfyuc), which is not rebuilt here. */
package com.tfyuc.notifier;

import com.tfyuc.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String msg, String trace);
}

/*
 * Plain record of one scheduled notification, filled by PushService.
 */
package com.galbelix.android.notify;

public class NotifyInfo {
	public String Id;
	public String Txt;
	public long NotifyTime;
	public String ClassName;
}

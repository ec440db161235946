/*
 * Result codes for init, login, exit and logout, plus string keys for user, zone and role data.
 */
package com.telvato.constant;

public class GTUserConstant
{
	public static final int INIT_SUCCESS = 0;
	public static final int INIT_FAIL = 1;
	public static final int INIT_NETWORK_ERROR = 2;
	public static final int INIT_GENERAL_CALLBACK = 3;
	/**
	 * Codes are unique only within a group: 0 means success for init, login and exit alike, so a
	 * code is read against the call it came from.
	 */
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_TIMEOUT = 1;
	public static final int LOGIN_CANCEL = 2;
	public static final int LOGIN_FAIL = 3;
	public static final int EXIT_SUCCESS = 0;
	public static final int EXIT_FAIL = 1;
	/**
	 * Logout codes start at 4 and so do not collide with the init, login or exit codes.
	 */
	public static final int LOGOUT_SUCCESS = 4;
	public static final int LOGOUT_FAIL = 5;
	/**
	 * Keys naming user, zone, role and channel fields in key-value data.
	 */
	public static final String CHANNEL_TOKEN = "channelToken";
	public static final String USERID = "userId";
	public static final String ZONENAME = "zoneName";
	public static final String ZONEID = "zoneId";
	public static final String ROLENAME = "roleName";
	public static final String ROLEID = "roleId";
	public static final String ROLELEVEL = "roleLevel";
	public static final String DIAMOND = "diamond";
	public static final String LOGIN_CHANNEL = "loginChannel";
}

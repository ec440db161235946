/* Stand-in for the channel SDK (com.tfyuc): sign-in and billing are not rebuilt here. */
package com.tfyuc;

public class Extend {
	/** The stand-in channel's own type number. */
	private static final int CHANNEL_TYPE = 0;
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return CHANNEL_TYPE;
	}
}

/*
 * Integer codes for channel statistics events, numbered 1 to 6, from entering the game through to
 * finishing the guide.
 */
package com.telvato.constant;

public class ChannelStatisticsConstants {
	public static final int EnterGame = 1;
	/** 建角*/
	public static final int CreateRole = 2;
	/** 升级*/
	public static final int LevelUp = 3;
	/** 登出*/		
	public static final int Logout = 4;
	/** 支付*/
	public static final int Pay = 5;
	
	/** 引导完成*/
	public static final int GuideFinish = 6;
	
	

}

/*
 * Mutable public-field holder of account, role, server and guild data, with a list of friend
 * entries.
 */
package com.telvato.vo;

import java.util.ArrayList;
import java.util.List;

public class ChannelStatisticsVo {
	/**阶段*/
	public int type = 0;
	public int roleCreateTime;

	public int userId;
	public String account;
	public String loginChannel;
	
	/**角色*/
	public int roleId;
	public String roleName;
	public int roleUnitId;
	/**vip等级*/
	public int vip;
	/**角色等级*/
	public int roleLevel;
	/**角色金币*/
	public int gold;
	public int diamond;
	/**角色战斗力*/
	public int power;
	/**服务器id*/
	public int zoneId;
	/**服务器名称*/
	public String zoneName = "无";
	/**guild id*/
	public int guildId;
	/**公會名字*/
	public String guildName = "无";
	/**guild時候的角色id*/
	public int guildRoleId;
	/**
	 * Name fields start as the placeholder text "无" and friends as an empty list, so none of them
	 * is null unless reassigned.
	 */
	public String guildRoleName = "无";
	public List<ChannelStatisticsFriendVo> friends = new ArrayList<ChannelStatisticsFriendVo>();
}

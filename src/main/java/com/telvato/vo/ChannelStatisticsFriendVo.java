/*
 * Plain data holder for one friend entry: a role id and a flag.
 */
package com.telvato.vo;

public class ChannelStatisticsFriendVo {
    public int roleId;
    public boolean isWife;
}

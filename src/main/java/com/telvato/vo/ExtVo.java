/*
 * Serializable type with no fields and a fixed serialVersionUID.
 */
package com.telvato.vo;

import java.io.Serializable;

/**
 * Ext用户信息载体
 *
 */
public class ExtVo implements Serializable {
	private static final long serialVersionUID = -7179986120791248904L;
}

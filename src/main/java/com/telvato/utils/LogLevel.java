/*
 * Three log levels with a mapping from integer codes.
 */
package com.telvato.utils;

/**
 * 日志等级
 *
 */
public enum LogLevel {
	/**
	 * 输出错误日志
	 */
	ERROR,
	/**
	 * 输出警告日志
	 */
	WARN,
	/**
	 * 输出调试日志
	 */
	DEBUG;

	public static LogLevel fromValue(int i) {
		LogLevel logLevel;
		// 1 gives WARN, 2 gives DEBUG, and 0 or any other value falls back to ERROR.
		switch (i) {
			case 1:
				logLevel = WARN;
				break;
			case 2:
				logLevel = DEBUG;
				break;
			case 0:
			default:
				logLevel = ERROR;
		}
		return logLevel;
	}
}

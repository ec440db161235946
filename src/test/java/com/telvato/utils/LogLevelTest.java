/*
 * Checks that LogLevel.fromValue maps 1 to WARN and 2 to DEBUG, and that 0 and 7 both fall back to
 * ERROR.
 */
package com.telvato.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogLevelTest {

	@Test
	public void valuesMapToLevels() {
		assertEquals(LogLevel.WARN, LogLevel.fromValue(1));
		assertEquals(LogLevel.DEBUG, LogLevel.fromValue(2));
		assertEquals(LogLevel.ERROR, LogLevel.fromValue(0));
		assertEquals(LogLevel.ERROR, LogLevel.fromValue(7));
	}
}

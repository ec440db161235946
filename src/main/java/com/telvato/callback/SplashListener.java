/*
 * Single-method callback signalling that a splash step has finished, with no arguments.
 */
package com.telvato.callback;

public interface SplashListener
{
	void onFinish();
}

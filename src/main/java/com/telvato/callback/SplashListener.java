package com.telvato.callback;

public abstract interface SplashListener
{
	public abstract void onFinish();
}

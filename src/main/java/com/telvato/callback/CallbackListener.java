package com.telvato.callback;

public abstract interface CallbackListener<T>
{
	public abstract void callback(int code, T data);
}

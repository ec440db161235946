/*
 * Generic callback that receives an int result code and a payload of type T.
 */
package com.telvato.callback;

public interface CallbackListener<T>
{
	void callback(int code, T data);
}

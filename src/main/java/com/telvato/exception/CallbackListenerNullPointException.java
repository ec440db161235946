/*
 * Checked exception declared by most ITelvaToSDKInterface methods; its four constructors only pass
 * message and cause on to Exception.
 */
package com.telvato.exception;

public class CallbackListenerNullPointException extends Exception
{
	private static final long serialVersionUID = 4353789701285045570L;

	public CallbackListenerNullPointException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public CallbackListenerNullPointException(String message) {
		super(message);
	}

	public CallbackListenerNullPointException(Throwable cause) {
		super(cause);
	}

	public CallbackListenerNullPointException()
	{
	}
}

/*
 * Checked exception for an argument of the wrong type, with the usual four Exception constructors;
 * getSDK creates it for an unsupported first argument.
 */
package com.telvato.exception;

public class ArgsTypeErrorException extends Exception
{
	private static final long serialVersionUID = -13373093290054918L;

	public ArgsTypeErrorException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ArgsTypeErrorException(String message) {
		super(message);
	}

	public ArgsTypeErrorException(Throwable cause) {
		super(cause);
	}

	public ArgsTypeErrorException()
	{
	}
}

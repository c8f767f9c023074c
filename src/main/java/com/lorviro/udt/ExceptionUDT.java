/*
 * A SocketException that keeps the UDT error and socket id, with its message built by
 * ErrorUDT.descriptionFrom from both and the extra text.
 */
package com.lorviro.udt;

import java.net.SocketException;

public class ExceptionUDT extends SocketException {

	private final ErrorUDT errorUDT;

	private final int socketID;

	public ExceptionUDT(final int socketID, final int errnoUDT,
			final String extras) {
		super(ErrorUDT.descriptionFrom(socketID, errnoUDT, extras));
		// The message uses the raw code, while the stored error is the ErrorUDT mapped from it.
		this.errorUDT = ErrorUDT.errorFrom(errnoUDT);
		this.socketID = socketID;
	}

	public ExceptionUDT(final int socketID, final ErrorUDT errorUDT,
			final String extras) {
		super(ErrorUDT.descriptionFrom(socketID, errorUDT.getCode(), extras));
		this.errorUDT = errorUDT;
		this.socketID = socketID;
	}

	public ErrorUDT getError() {
		return errorUDT;
	}

	public int getSocketID() {
		return socketID;
	}

}

package com.tallarix.common.lnf.util;

/**
 * Thrown by an IIconFactory when something goes wrong during icon creation
 */
public class IconCreationException extends Exception {
	
	/**
	 * Checked so callers of an IIconFactory must handle decoding failures; the cause is kept when
	 * present.
	 */
	public IconCreationException() {
	}

	public IconCreationException(String message) {
		super(message);
	}

	public IconCreationException(String message, Throwable cause) {
		super(message, cause);
	}

	public IconCreationException(Throwable cause) {
		super(cause);
	}
	
}

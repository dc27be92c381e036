/*
 * Checked exception that carries a numeric code next to the message; getCode returns the public
 * field.
 */
package app.network.api;

/**
 * A server answer whose code is not a success: keeps the code, and the server text as message.
 */
public class ApiException extends Exception {

	public int code;

	public ApiException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}

/*
 * Unchecked exception the plugin uses to wrap failures such as a malformed icon URL, offering the
 * four usual constructor forms.
 */
package trier;

public class TrierException extends RuntimeException {
	public TrierException() {
		super();
	}
	
	public TrierException(String message) {
		super(message);
	}
	
	public TrierException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public TrierException(Throwable cause) {
		super(cause);
	}
}

package trader.action;

/** An action or tab step that could not be carried out. */
public class ActionException extends Exception {

	public ActionException(String message) {
		super(message);
	}
}

package jalrotor;

/** A cash balance of an account in one currency. */
public interface CashLine {

	String getCurrency();

	double getAmount();

	/** The account the balance belongs to, as balance providers key it. */
	String getAccountKey();
}

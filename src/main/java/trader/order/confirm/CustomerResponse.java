package trader.order.confirm;

/**
 * The customer's answer to the quote of an order: the quote shown, and the terms confirmed.
 */
public class CustomerResponse {
	private Confirmation confirmation;
	private Object quote;

	public Confirmation getConfirmation() {
		return confirmation;
	}

	public void setConfirmation(Confirmation confirmation) {
		this.confirmation = confirmation;
	}

	public Object getQuote() {
		return quote;
	}

	public void setQuote(Object quote) {
		this.quote = quote;
	}
}

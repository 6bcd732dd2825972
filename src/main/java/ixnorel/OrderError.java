package ixnorel;

import java.text.MessageFormat;

/**
 * Why an order request was not done as asked: its text, in which {0} stands for the detail that
 * format fills in.
 */
public class OrderError {
	private final String text;

	public OrderError(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/** The error with the detail put into its text. */
	public OrderError format(String detail) {
		return new OrderError(MessageFormat.format(text, detail));
	}

	@Override
	public String toString() {
		return text;
	}
}

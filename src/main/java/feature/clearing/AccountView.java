package feature.clearing;

/**
 * How an account is shown in the clearing lists: its code, its description and its clearing.
 */
public class AccountView {

	private final String accountCode;
	private final String description;
	private final String clearing;

	/** The view of the primary side: code and clearing, then the description. */
	public AccountView(String accountCode, jattrib.attribs.Clearing clearing, String description) {
		this(accountCode, description, clearing == null ? "" : clearing.toString());
	}

	public AccountView(String accountCode, String description, String clearing) {
		this.accountCode = accountCode == null ? "" : accountCode;
		this.description = description == null ? "" : description;
		this.clearing = clearing == null ? "" : clearing;
	}

	/** "code description (clearing)", leaving out the parts that are empty. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(accountCode);
		if (description.length() > 0) {
			text.append(text.length() > 0 ? " " : "").append(description);
		}
		if (clearing.length() > 0) {
			text.append(text.length() > 0 ? " " : "").append('(').append(clearing).append(')');
		}
		return text.toString();
	}
}

package feature.clearing;

/**
 * A row of the clearing account list: its text, the account's clearing mode
 * (ClearingAccount.CODE_PLAIN, CODE_PRIMARY or CODE_SECONDARY) and its place in the list.
 */
public class AccountRow {

	private final String text;
	private final int mode;
	private final int index;

	public AccountRow(String text, int mode, int index) {
		this.text = text;
		this.mode = mode;
		this.index = index;
	}

}

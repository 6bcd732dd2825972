package jalrotor.def;

/**
 * The spec of a wealth-management account: the account id with its account type, which is also
 * the code its positions are kept under.
 */
public class WMAccountSpec extends AccountSpec {

	public WMAccountSpec(String accountId, String accountType) {
		super(accountId, accountType);
	}

	public String getAccountType() {
		return getCode();
	}

	public String getSpecCode() {
		return getCode();
	}

	@Override
	public boolean isWealthManaged() {
		return true;
	}
}

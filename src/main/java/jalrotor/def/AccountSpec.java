package jalrotor.def;

/**
 * Names an account, or a set of accounts, that a request or a view is for: the account id and an
 * optional qualifier (the group, model or entry type that the account is seen through).
 * Specs are equal when both parts are equal.
 */
public class AccountSpec {

	/** The id that stands for every account. */
	private static final String ALL_ID = "All";

	/** Every account. */
	public static final AccountSpec ALL = new AccountSpec(ALL_ID);
	/** No account chosen yet: the views then show the current account. */
	public static final AccountSpec DEFAULT = new AccountSpec("");
	/** The entry for the default account in per-account answers. */
	public static final AccountSpec DEFAULT_ACCOUNT = new AccountSpec("", "Default");
	/** The answer to a request whose account is no longer known. */
	public static final AccountSpec EMPTY = new AccountSpec(null);
	/** No account at all. */
	public static final AccountSpec NONE = new AccountSpec(null, null);
	/** Marker (compared by identity) for an account that still has to be resolved. */
	public static final AccountSpec UNRESOLVED = new AccountSpec(null, null);

	private final String accountId;
	private final String group;

	public AccountSpec(String accountId) {
		this(accountId, null);
	}

	public AccountSpec(String accountId, String group) {
		this.accountId = accountId;
		this.group = group;
	}

	/** True for null, and for a spec that names no account. */
	public static boolean isEmpty(AccountSpec spec) {
		return spec == null || spec.isUnset();
	}

	/** The name shown for an account id: the id itself, or the all-accounts label for none. */
	public static String displayName(String accountId) {
		return isBlank(accountId) ? ALL_ID : accountId;
	}

	/** The account id as written in logs: "-" for none. */
	public static String format(String accountId) {
		return isBlank(accountId) ? "-" : accountId;
	}

	public String getDisplayName() {
		return displayName(accountId);
	}

	public String account() {
		return accountId;
	}

	public String getAccount() {
		return accountId;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getId() {
		return accountId;
	}

	public String getName() {
		return accountId;
	}

	public String getAccountCode() {
		return accountId;
	}

	public String group() {
		return group;
	}

	public String getGroup() {
		return group;
	}

	public String getGroupName() {
		return group;
	}

	public String getCode() {
		return group;
	}

	/** The model the account is seen through: its group. */
	public String getModelName() {
		return group;
	}

	/** The spec itself, where the holder of a spec is asked for it. */
	public AccountSpec getSpec() {
		return this;
	}

	/** What an order for this spec is allocated to: the group when there is one, else the account. */
	public String allocationSpec() {
		return isAllocation() ? group : accountId;
	}

	/** The spec of the set this account is seen through: its group, or all accounts. */
	public AccountSpec parent() {
		return isBlank(group) ? ALL : new AccountSpec(group);
	}

	/** True for a spec that names no account, and for the spec still to be resolved. */
	/** Whether the account trades for real money: not a paper account, whose codes start with DU. */
	public boolean isLive() {
		String id = getAccountId();
		return id != null && id.length() > 0 && !id.startsWith("DU");
	}

	public boolean isInvalid() {
		return isUnset() || this == UNRESOLVED;
	}

	public boolean isUnset() {
		return isBlank(accountId);
	}

	public boolean isAll() {
		return ALL_ID.equals(accountId);
	}

	/** A spec that stands for no single real account (all accounts or none). */
	public boolean isVirtual() {
		return isAll() || isUnset();
	}

	/** Whether the spec is an account's core part: an account outside any group. */
	public boolean isCore() {
		return !isUnset() && isBlank(group);
	}

	/** An account seen through a group, so orders are allocated to the group. */
	public boolean isAllocation() {
		return !isUnset() && !isBlank(group);
	}

	/** A spec for an account group rather than one account; overridden by the group specs. */
	public boolean isGroup() {
		return false;
	}

	/** A spec that stands for several accounts. */
	public boolean isComposite() {
		return isAll() || isGroup();
	}

	/** A spec naming one real account. */
	public boolean isValid() {
		return !isVirtual() && this != UNRESOLVED;
	}

	public boolean isActive() {
		return isValid();
	}

	public boolean isEnabled() {
		return isValid();
	}

	/** Overridden by the wealth-management specs. */
	public boolean isWealthManaged() {
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || o.getClass() != getClass()) {
			return false;
		}
		AccountSpec other = (AccountSpec) o;
		return same(accountId, other.accountId) && same(group, other.group);
	}

	@Override
	public int hashCode() {
		return (accountId == null ? 0 : accountId.hashCode()) * 31 + (group == null ? 0 : group.hashCode());
	}

	@Override
	public String toString() {
		return isBlank(group) ? String.valueOf(accountId) : accountId + "/" + group;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private static boolean isBlank(String s) {
		return s == null || s.length() == 0;
	}
}

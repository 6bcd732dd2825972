package feature.configure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An account as the configuration lists it: its code, name and label, with the values read for
 * it. Entries are kept by account code.
 */
public class AccountEntry implements AccountConfig {

	private static final Map<String, AccountEntry> ENTRIES = new ConcurrentHashMap<String, AccountEntry>();

	private final String m_key;

	private final String m_currency;

	private final String m_memoLength;

	private final String m_memo;

	private final String m_value;

	/** An entry read from an account description: the key, currency, memo and value of a field. */
	public AccountEntry(String key, String currency, String memoLength, String memo, String value) {
		m_key = key;
		m_currency = currency;
		m_memoLength = memoLength;
		m_memo = memo;
		m_value = value;
	}

	/** The entry of the account code, made and kept on first use. */
	public static AccountEntry of(String accountCode) {
		String code = accountCode == null ? "" : accountCode;
		AccountEntry entry = ENTRIES.get(code);
		if (entry == null) {
			entry = new AccountEntry(code, null, null, null, code);
			ENTRIES.put(code, entry);
		}
		return entry;
	}

	public static AccountEntry fromAccount(String accountCode) {
		return of(accountCode);
	}

	public static AccountEntry get(String accountCode) {
		return of(accountCode);
	}

	public static AccountEntry lookup(String accountId) {
		return of(accountId);
	}

	public String getAccountId() {
		return m_value;
	}

	public String getName() {
		return m_value;
	}

	/** The name, with the memo when there is one. */
	public String getLabel() {
		return m_memo == null || m_memo.length() == 0 ? m_value : m_value + " " + m_memo;
	}

	public String getDisplayName() {
		return getLabel();
	}

	@Override
	public String toString() {
		return m_key + "=" + m_value + (m_currency == null ? "" : " " + m_currency) + (m_memoLength == null ? "" : " memo " + m_memoLength);
	}
}

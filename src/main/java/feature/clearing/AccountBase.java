package feature.clearing;

import jutils.ChartUtils;

/**
 * An account as clearing sees it: its code and description, its market data codes (comma
 * delimited), whether it is the primary account or an advisor's master, and its association.
 */
public class AccountBase {

	private final String accountCode;
	private final String description;
	private final String marketDataCodes;
	private final boolean primary;
	private final boolean faMaster;
	private final String association;

	public AccountBase(String accountCode, String description, String marketDataCodes, boolean primary,
			boolean faMaster, String association) {
		this.accountCode = accountCode;
		this.description = description;
		this.marketDataCodes = marketDataCodes;
		this.primary = primary;
		this.faMaster = faMaster;
		this.association = association;
	}

	public String getAccountCode() {
		return accountCode;
	}

	public String getDescription() {
		return description;
	}

	public String getMarketDataCodes() {
		return marketDataCodes;
	}

	public boolean isPrimary() {
		return primary;
	}

	public boolean isFaMaster() {
		return faMaster;
	}

	public String getAssociation() {
		return association;
	}

	@Override
	public int hashCode() {
		return ChartUtils.hash(accountCode, marketDataCodes, description, Boolean.valueOf(primary), Boolean.valueOf(faMaster));
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AccountBase)) {
			return false;
		}
		AccountBase other = (AccountBase) obj;
		return ChartUtils.areEqual(accountCode, other.accountCode)
				&& ChartUtils.areEqual(marketDataCodes, other.marketDataCodes)
				&& ChartUtils.areEqual(description, other.description) && primary == other.primary
				&& faMaster == other.faMaster;
	}

	/** The account code, as the account is shown where nothing else is known of it. */
	@Override
	public String toString() {
		return accountCode == null ? "" : accountCode;
	}
}

/*
 * Wraps an account code together with its associated account and derives everything else once, in
 * the protected constructor that all other constructors call. When the application control exists,
 * that constructor looks up an attribute set for the associated account and uses it to pick the
 * mode (primary, secondary or plain) and the secondary label. It also fixes the clearing type and
 * the two views. describe builds display text by mode and feeds getDisplayName, matches and
 * createRow. Equality adds only the pta flag to the base class's check.
 */
package feature.clearing;

import feature.configure.AccountEntry;

import jattrib.attribs.Clearing;
import jattrib.attribs.ClearingAttrib;

import jclient.AppContext;

import jfix.AttribSet;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

public class ClearingAccount extends AccountBase {
	public static final int TEN_UNITS = 10;
	public static final int FIFTEEN_UNITS = 15;
	public static final int TWENTY_UNITS = 20;
	public static final int TWENTY_FIVE_UNITS = 25;
	public static final int THIRTY_UNITS = 30;
	public static final int CODE_PLAIN = 7777;
	public static final int CODE_PRIMARY = 8888;
	public static final int CODE_SECONDARY = 9999;
	public static final int SIX_UNITS = 6;
	public static final int THOUSAND_UNITS = 1000;
	private static final int HASH_MULTIPLIER = 31;
	/**
	 * Shared placeholder built with an empty name; as it is neither primary nor FA, it gets the
	 * default market data tag text as its codes.
	 */
	public static final ClearingAccount EMPTY = new ClearingAccount("",
			false, false);

	private final String account;
	private final Clearing clearing;
	private final AccountView primaryView;
	private final AccountView secondaryView;
	private final AttribSet attribs;
	private final int mode;
	private final AccountEntry accountLabel;
	private final AccountEntry secondaryLabel;
	private final boolean pta;

	public ClearingAccount(AccountBase accountBase, boolean forAdvisors) {
		this(accountBase, AccountUtil.getAssociatedAccount(accountBase.getAccountCode()),
				forAdvisors);
	}

	public ClearingAccount(String name, boolean isPrimary, boolean isFA) {
		// Only non-FA, non-primary accounts get the default market data codes; description is
		// empty and no clearing type is forced.
		this(name, AccountUtil.getAssociatedAccount(name), !isFA && !isPrimary ? ChainTags.DEFAULT_MARKET_DATA
				.getText() : "", "", isPrimary, isFA, false, null, false, false);
	}

	public final boolean isFirstKind() {
		return AccountUtil.isFirstKind(getAccountCode());
	}

	public final boolean isSecondKind() {
		return AccountUtil.isSecondKind(getAccountCode());
	}

	public final boolean isThirdKind() {
		return AccountUtil.isThirdKind(getAccountCode());
	}

	public final boolean isFourthKind() {
		return AccountUtil.isFourthKind(getAccountCode());
	}

	public ClearingAccount(AccountBase accInfo, String associatedAccountCode,
			boolean foreignAdvisorGroup) {
		this(accInfo.getAccountCode(), associatedAccountCode, accInfo
				.getMarketDataCodes(), accInfo.getDescription(), accInfo.isPrimary(),
				foreignAdvisorGroup, accInfo.isFaMaster(), accInfo.getAssociation(), false, false);
	}

	protected ClearingAccount(String accountCode, String associatedAccountCode,
			String pCommaDelimitedMarketDataCodes, String description,
			boolean isPrimary, boolean foreignAdvisorGroup, boolean isFaMaster,
			String association, boolean forceSecondary, boolean forcePrimary) {
		super(accountCode, description,
				pCommaDelimitedMarketDataCodes, isPrimary, isFaMaster, association);
		account = associatedAccountCode;
		pta = foreignAdvisorGroup;
		// This only logs: before the control exists, the attribute lookup below is skipped, so a
		// given associated account gets no attributes.
		if (ChartUtils.isNotEmpty(account)	&& !AppContext.isControlCreated()) {
			ChartUtils.log("not null m_uAccount ["
					+ account + "] while control is not yet created");
		}
		// Null when the control is not created or the store is missing; both flag checks then fail
		// and mode falls to CODE_PLAIN.
		attribs = AppContext.isControlCreated()
				&& AppContext.getInstance().getAttribStore() != null ? AppContext
				.getInstance().getAttribStore().find(
						associatedAccountCode) : null;
		// If the attributes report both flags, primary wins over secondary.
		mode = hasPrimaryFlag() ? ClearingAccount.CODE_PRIMARY
				: hasSecondaryFlag() ? ClearingAccount.CODE_SECONDARY
						: ClearingAccount.CODE_PLAIN;

		Clearing type = null;
		// forcePrimary wins over forceSecondary; PLAIN needs empty codes and description and
		// neither primary nor foreign advisor group.
		if (forcePrimary) {
			type = ClearingAttrib.FORCED_PRIMARY;
		} else if (forceSecondary) {
			type = ClearingAttrib.FORCED_SECONDARY;
		} else if (ChartUtils.isEmpty(pCommaDelimitedMarketDataCodes) && ChartUtils.isEmpty(description)	&& !isPrimary && !foreignAdvisorGroup) {
			type = ClearingAttrib.PLAIN;
		} else {
			// getStatusCode reads pta, so pta must already be assigned above for this to see it.
			type = Clearing
					.of(getMarketDataCodes(), getStatusCode());
		}
		clearing = type;
		primaryView = new AccountView(accountCode, clearing,
				description);
		secondaryView = new AccountView(accountCode, description, clearing
				.getCode());
		accountLabel = AccountEntry.of(associatedAccountCode);
		// Only primary and secondary modes reach attribs here, and both require attribs to be
		// non-null; plain mode leaves this null.
		secondaryLabel = (mode == ClearingAccount.CODE_PRIMARY || mode == ClearingAccount.CODE_SECONDARY)
				? AccountEntry.of(attribs
						.getLinkedAccount())
				: null;
	}

	private boolean hasPrimaryFlag() {
		return attribs != null && attribs.isPrimary();
	}

	private boolean hasSecondaryFlag() {
		return attribs != null
				&& attribs.isSecondary();
	}

	// True when account codes are not shown
	private static boolean computeFlag() {
		return !AppContext.getInstance().getSettings().isAccountCodeShown();
	}

	public String describe(boolean detailed) {
		final StringBuilder builder = new StringBuilder();
		if (detailed) {
			if (this.getMode() == ClearingAccount.CODE_PRIMARY) {
				builder.append(attribs.getName());
			} else if (this.getMode() == ClearingAccount.CODE_SECONDARY) {
				// computeFlag is true when account codes are hidden, so the code suffix is added
				// only when codes are shown, e.g. name "X" and code "7" give "X_7".
				if (!computeFlag() && attribs.isFlagged()) {
					builder.append("\0\0");
				}
				builder.append(attribs.getName());
				if (!computeFlag()) {
					builder.append("_").append(attribs.getCode());
				}
			} else {
				builder.append(accountLabel.getLabel());
			}
		} else {
			final String name = accountLabel.getLabel();
			builder.append(name);
			// Primary mode appends the secondary label unless it equals the name ignoring case,
			// e.g. "ABC" and "DEF" give "ABC (DEF)".
			if (this.getMode() == ClearingAccount.CODE_PRIMARY) {

				final String sec = secondaryLabel.getLabel();

				if (!name.equalsIgnoreCase(sec)) {
					builder.append(" (");
					builder.append(sec);
					builder.append(")");
				}
			}
		}
		return builder.toString();
	}

	@Override
    public int hashCode()
	{
		final int prime = ClearingAccount.HASH_MULTIPLIER;
		// The pta term uses the same two constants as Boolean.hashCode, so equal objects, which
		// share the base fields and pta, hash alike.
		int result = prime * super.hashCode();
		result = result + (pta ? 1231 : 1237);
		return result;
	}

	@Override
    public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		// The getClass check keeps a subclass instance from ever equalling a plain
		// ClearingAccount.
		if (!super.equals(obj) || this.getClass() != obj
				.getClass())
			return false;

		final ClearingAccount other = (ClearingAccount) obj;
		if (pta != other.pta)
			return false;
		return true;
	}

	public boolean matches(ClearingAccount other) {

		final boolean info = ChartUtils.areEqual(getDisplayName(),
				other.getDisplayName());
		// Holds only when both accounts are forced secondary and their display names match.
		final boolean primary = other.getClearing() == ClearingAttrib.FORCED_SECONDARY
				&& getClearing() == ClearingAttrib.FORCED_SECONDARY ? info : false;
		final boolean account = ChartUtils.areEqual(other.getMarketDataCodes(),
				getMarketDataCodes())
				&& ChartUtils.areEqual(
						other.getAccountCode(),
						getAccountCode()) &&	other.pta == pta;
		// Subtitle, primary flag and mode must agree, plus one of three cases; since getSubtitle
		// returns null here, the subtitle case applies only if a subclass returns a subtitle.
		return ChartUtils.areEqual(other.getSubtitle(),
				getSubtitle()) && other.isPrimary() == isPrimary() &&
				getMode() == other.getMode() && ((ChartUtils.isNotEmpty(getSubtitle()) && info) || primary || account);
	}

	public String getStatusCode() {
		// Primary with pta gives "PTA", primary alone gives "IB", anything else "Away".
		if (pta && isPrimary())
			return "PTA";

		if (isPrimary())
			return "IB";

		return "Away";
	}

	public String getStatusText() {
		// The clearing type is checked before pta and primary; with none matching, the text falls
		// back to toString.
		if (clearing.isMaster())
			return ChainTags.MASTER_CLEARING.getText();
		else if (clearing.isLinked())
			return ChainTags.LINKED_CLEARING.getText();
		else if (pta && isPrimary())
			return ChainTags.PTA.getText();
		else if (isPrimary())
			return ChainTags.IB.getText();
		else
			return toString();
	}

    public String getDisplayName() {
		return describe(false);
	}

	public AccountView getPrimaryView() {
		return primaryView;
	}

	public AccountView getSecondaryView() {
		return secondaryView;
	}

	public boolean getPta() {
		return pta;
	}

	public boolean isEngaged() {
		return !isPrimary() && isFirstKind();
	}

	public String getOwnerAccount() {

		// Plain and primary modes have no owner; every other mode returns the associated account.
		if (getMode() == ClearingAccount.CODE_PLAIN
				|| getMode() == ClearingAccount.CODE_PRIMARY)
			return null;

		if (getMode() == ClearingAccount.CODE_SECONDARY)
			return this.getAccount();

		return this.getAccount();
	}

	public String getAccount() {
		return account;
	}

	public AttribSet getAttribs() {
		return attribs;
	}

	public Clearing getClearing() {
		return clearing;
	}

	public int getMode() {
		return mode;
	}

    public String getSubtitle() {
		return null;
	}

    public boolean isDisabled() {
		return false;
	}

	/**
	 * The countries flag picks the short status text over the detailed description.
	 */
	public AccountRow createRow(boolean countries, int index) {
		return new AccountRow(
				countries ? getStatusText()
						: describe(true),
				this.getMode(), index);
	}
}

package feature.clearing;

import jclient.AppContext;

import jfix.AttribSet;

import jalrotor.def.AccountSpec;

/**
 * Reads the clearing attributes that the session keeps per account (AppContext.getAttribStore):
 * the account an account is linked to, and its kind in a linked pair. An account without
 * attributes, or any account before the control is created, has none of them.
 */
public final class AccountUtil {

	private AccountUtil() {
	}

	private static AttribSet attribsOf(String accountCode) {
		if (accountCode == null || !AppContext.isControlCreated() || AppContext.getInstance().getAttribStore() == null) {
			return null;
		}
		return AppContext.getInstance().getAttribStore().find(accountCode);
	}

	/** The spec of an account code; null gives the empty spec. */
	public static AccountSpec parse(String accountCode) {
		return accountCode == null ? AccountSpec.EMPTY : new AccountSpec(accountCode.trim());
	}

	/** The account that the account is linked to, or null. */
	public static String getAssociatedAccount(String accountCode) {
		AttribSet attribs = attribsOf(accountCode);
		return attribs == null ? null : attribs.getLinkedAccount();
	}

	/** The primary account of a linked pair. */
	public static boolean isFirstKind(String accountCode) {
		AttribSet attribs = attribsOf(accountCode);
		return attribs != null && attribs.isPrimary();
	}

	/** The secondary account of a linked pair. */
	public static boolean isSecondKind(String accountCode) {
		AttribSet attribs = attribsOf(accountCode);
		return attribs != null && attribs.isSecondary();
	}

	/** A flagged account. */
	public static boolean isThirdKind(String accountCode) {
		AttribSet attribs = attribsOf(accountCode);
		return attribs != null && attribs.isFlagged();
	}

	/** An account with attributes that is neither side of a pair. */
	public static boolean isFourthKind(String accountCode) {
		AttribSet attribs = attribsOf(accountCode);
		return attribs != null && !attribs.isPrimary() && !attribs.isSecondary();
	}
}

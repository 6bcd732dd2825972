/*
 * Holds the shared message bundles of the portfolio and order windows and their anchor windows.
 * Each bundle's text key is "Message_" plus its id, so id 103 reads "Message_103". A null mode is
 * never suppressed; TRADING bundles are hidden in other modes.
 */
package feature.messages;

import jclient.ApplicationMode;

import feature.anchorwindow.AnchorWindow;

import portfolio.PortfolioMessage;

/**
 * The messages of the portfolio and order windows.
 */
public final class PortfolioMessages {

	/**
	 * OK bundles ask with OK and Cancel buttons when confirm is called.
	 */
	public static final MessageBundle INSTANCE = new MessageBundle(100, MessageBundle.OK, null);

	/**
	 * Outside trading mode this is not shown, and confirm returns the default yes answer.
	 */
	public static final MessageBundle ATTACH_NOTICE = new MessageBundle(101, MessageBundle.OK, ApplicationMode.TRADING);

	public static final MessageBundle REJECT_NOTICE = new MessageBundle(102, MessageBundle.OK, ApplicationMode.TRADING);

	/**
	 * YES_NO makes confirm show Yes and No buttons.
	 */
	public static final MessageBundle CONFIRM_ROLL = new MessageBundle(103, MessageBundle.YES_NO, ApplicationMode.TRADING);

	public static final MessageBundle DISABLE_AUTO_START = new MessageBundle(104, MessageBundle.YES_NO, null);

	public static final MessageBundle NSE_COMPLIANCE_PROMPT = new MessageBundle(105, MessageBundle.OK, ApplicationMode.TRADING);

	public static final MessageBundle RELOAD_PORTFOLIO = new MessageBundle(106, MessageBundle.YES_NO, null);

	public static final MessageBundle SAVE_WHATIF_CHANGES = new MessageBundle(107, MessageBundle.YES_NO, null);

	/** The portfolio message; PortfolioMessage.dispatch expects the bundle that PortfolioMessage.create makes. */
	public static MessageBundle portfolio = PortfolioMessage.create(108);

	/** The anchor windows of the main window types. */
	public static final AnchorWindow AOM_ANCHOR = new AnchorWindow("aom");

	/**
	 * Anchor windows are told apart only by these name strings.
	 */
	public static final AnchorWindow AOM_ALTERNATE_ANCHOR = new AnchorWindow("aom.alternate");

	public static final AnchorWindow MOSAIC_ANCHOR = new AnchorWindow("mosaic");

	public static final AnchorWindow VIEW_ONLY_ANCHOR = new AnchorWindow("viewonly");

	private PortfolioMessages() {
	}
}

/*
 * Hotkey action that opens the daily lineup when the client mode and permission allow it, and
 * otherwise shows the lineup's feature popup. isLineupAllowed is also checked by DailyLineupConfig
 * before an automatic opening is queued.
 */
package feature.lineup;

import feature.popup.FeaturePopup;
import feature.popup.PopupLauncher;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.ChainTag;

public class ShowDailyLineupAction extends HotkeyAction {
	/**
	 * Without bypass, full or lite mode plus the lineup permission are required; with bypass, full
	 * mode alone decides.
	 */
	public static boolean isLineupAllowed() {
		final boolean bypass = LineupFlags.bypass;
		boolean allowed = jclient.page.ClientFlags.isFullMode();
		if (!bypass) {
			allowed = (allowed || jclient.page.ClientFlags.isLiteMode())
					&& getContext().getPermissions().isDailyLineupAllowed();
		}
		return allowed;
	}

	public static boolean isAlwaysDisabled() {
		return false;
	}

	@Override
	public void perform(final AppContext appContext, final Component component) throws HotkeyException {
		final boolean bypass = LineupFlags.bypass;
		try {
			// With bypass set, the popup is shown every time.
			if (!bypass && isLineupAllowed()) {
				this.runGuarded(component, new ShowLineupTask(this));
				return;
			}
			PopupLauncher.show(component, FeaturePopup.DAILY_LINEUP);
		} catch (HotkeyException exception) {
			throw exception;
		}
	}

	public ShowDailyLineupAction(final ChainTag chainTag) {
		super(chainTag, true, ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public String getActionName() {
		return this.getTag().getName();
	}

	/**
	 * Never hidden, because isAlwaysDisabled returns false.
	 */
	@Override
	public boolean isHidden() {
		return isAlwaysDisabled();
	}
}

/*
 * Tracks option-exercise suggestions for the current account and answers per-row queries from
 * them. refreshSubscription reads the current account, registers an account listener and
 * subscribes a SuggestionCallback with the exercise manager. The callback stores each new
 * suggestion set here and runs ExerciseSyncTask, which asks the host to sync. ResubscribeTask
 * cancels and then refreshes the subscription. Static accessors let these package classes reach
 * the private state.
 */
package jalrotor.portfolio;

import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.suggestion.OptionExerciseSuggestionSet;

import jalrotor.AccountListener;
import jalrotor.def.AccountSpec;

import jclient.AppContext;

import jutils.ChartUtils;
import jutils.PropertyObserver;

import trader.exercise.ExerciseManager;

import obtator.trader.common.Disposable;

public class OptionExerciseController implements Disposable {
	private final ControllerHost host;
	private AccountSpec account;
	/**
	 * Latest set pushed by SuggestionCallback; null until the first push, and then the row queries
	 * fall back to defaults.
	 */
	private OptionExerciseSuggestionSet suggestion;

	/**
	 * The account listener and its reload task are created together on the first refresh and
	 * reused afterwards.
	 */
	private AccountListener accountListener;
	private Runnable reloadTask;
	/**
	 * The callback and its refresh task are also created once and kept, so unsubscribe gets the
	 * same callback object that subscribe got.
	 */
	private PropertyObserver<OptionExerciseSuggestionSet> suggestionCallback;
	private Runnable refreshTask;

	public OptionExerciseController(ControllerHost host) {
		this.host = host;
	}

	@Override
	public void destroy() {
		cancelSubscription();
		ChartUtils.unregister(this);
	}

	void refreshSubscription() {
		AccountSpec newAccount = getClient().getAccounts().getCurrentAccount();
		// No account or an invalid one drops any existing subscription instead of subscribing.
		if (newAccount == null || !newAccount.isValid()) {
			cancelSubscription();
			return;
		}

		if (accountListener == null) {
			reloadTask = new ResubscribeTask(this);
			accountListener = new AccountListenerImpl(this);
		}
		getClient().getAccounts().addListener(accountListener);
		if (suggestionCallback == null) {
			refreshTask = new ExerciseSyncTask(this);
			suggestionCallback = new SuggestionCallback(this);
		}
		// When ChartUtils.equal reports the account unchanged, the existing subscription is kept
		// and no second one is made.
		if (ChartUtils.equal(account, newAccount))
			return;

		// The account is stored so cancelSubscription can later unsubscribe with the same account.
		account = newAccount;
		getExerciseManager().subscribe(newAccount, suggestionCallback);
	}

	void cancelSubscription() {
		if (accountListener != null)
			getClient().getAccounts().removeListener(accountListener);
		// Without a callback or a stored account there is nothing to unsubscribe.
		if (suggestionCallback == null)
			return;
		if (account == null)
			return;

		getExerciseManager().unsubscribe(account, suggestionCallback);
		// Clearing the account makes the next refreshSubscription treat even the same account as
		// new and subscribe again.
		account = null;
	}

	public OptionExerciseInstruction getInstruction(PositionRow row) {
		OptionExerciseInstruction result = suggestion != null ? suggestion.getInstruction(row.getConId()) : null;
		// A missing suggestion set and a contract id with no instruction both give NONE, so
		// callers never receive null here.
		return result != null ? result : OptionExerciseInstruction.NONE;
	}

	public boolean isExercisable(PositionRow row) {
		// True only when a suggestion set exists and it marks the row's contract id as restricted.
		return suggestion == null ? false : suggestion.isRestricted(row.getConId());
	}

	public int getExerciseQuantity(PositionRow row) {
		// Returns 0 until the first suggestion set arrives.
		return suggestion == null ? 0 : suggestion.getQuantity(row.getConId());
	}

	private ExerciseManager getExerciseManager() {
		// The manager is looked up by name on each call; any failure is logged and null is
		// returned.
		try {
			return (ExerciseManager) getClient().getServiceRegistry().lookup("OptionExerciseMgr");
		} catch (Exception ex) {
			ChartUtils.logError(ex);
			return null;
		}
	}

	private static AppContext getClient() {
		return AppContext.getInstance();
	}

	// Accessors used by the listener and task classes of this package.
	static Runnable getReloadTask(OptionExerciseController controller) {
		return controller.reloadTask;
	}

	static ControllerHost getHost(OptionExerciseController controller) {
		return controller.host;
	}

	static OptionExerciseSuggestionSet setSuggestion(OptionExerciseController controller, OptionExerciseSuggestionSet set) {
		controller.suggestion = set;
		return set;
	}

	static Runnable getRefreshTask(OptionExerciseController controller) {
		return controller.refreshTask;
	}
}

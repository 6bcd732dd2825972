package feature.optionexercise.suggestion;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.status.DumpService;

import jfix.AccountConidLoader;
import jfix.Handler;
import jfix.Message;

import jutils.PropertyObserver;

import trader.exercise.ExerciseManager;

/**
 * The option exercise suggestions of each account (service "OptionExerciseMgr"): one suggestion set
 * per account, subscribed while it has listeners, fed by the server's replies (6040=130).
 */
public class OptionExerciseMgr implements ExerciseManager, Handler {

	public static final String SERVICE_NAME = "OptionExerciseMgr";

	private static final int SUGGESTIONS = 130;

	private final Map<AccountSpec, OptionExerciseSuggestionSet> sets = new ConcurrentHashMap<AccountSpec, OptionExerciseSuggestionSet>();

	public OptionExerciseMgr() {
		AppContext.getInstance().getConnection().addHandler(SUGGESTIONS, this);
	}

	@Override
	public void subscribe(AccountSpec account, PropertyObserver<OptionExerciseSuggestionSet> observer) {
		OptionExerciseSuggestionSet set;
		synchronized (sets) {
			set = sets.get(account);
			if (set == null) {
				set = new OptionExerciseSuggestionSet(account);
				sets.put(account, set);
			}
		}
		set.addListener(observer);
	}

	@Override
	public void unsubscribe(AccountSpec account, PropertyObserver<OptionExerciseSuggestionSet> observer) {
		OptionExerciseSuggestionSet set = sets.get(account);
		if (set != null) {
			set.removeListener(observer, null);
		}
	}

	/** Each reply goes to the sets; only the one whose request it answers takes it. */
	@Override
	public void handle(Message message) {
		AccountConidLoader response = new AccountConidLoader(message);
		for (OptionExerciseSuggestionSet set : sets.values()) {
			if (set.getRequestId() == response.getConid()) {
				set.processResponse(response);
			}
		}
	}

	@Override
	public void dump(DumpService service) {
		for (OptionExerciseSuggestionSet set : sets.values()) {
			service.write(set.toString());
		}
	}
}

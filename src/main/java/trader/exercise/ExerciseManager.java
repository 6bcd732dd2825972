package trader.exercise;

import feature.optionexercise.suggestion.OptionExerciseSuggestionSet;

import jalrotor.def.AccountSpec;

import jclient.status.DumpService;

import jutils.PropertyObserver;

/** The service of option exercise suggestions, per account. */
public interface ExerciseManager {
	void subscribe(AccountSpec account, PropertyObserver<OptionExerciseSuggestionSet> observer);

	void unsubscribe(AccountSpec account, PropertyObserver<OptionExerciseSuggestionSet> observer);

	/** Writes the subscriptions to the diagnostic dump. */
	void dump(DumpService service);
}

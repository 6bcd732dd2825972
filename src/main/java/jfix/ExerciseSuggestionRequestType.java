package jfix;

/**
 * Whether an option exercise suggestion request opens or closes the subscription.
 */
public enum ExerciseSuggestionRequestType {
	SUBSCRIBE,
	UNSUBSCRIBE
}

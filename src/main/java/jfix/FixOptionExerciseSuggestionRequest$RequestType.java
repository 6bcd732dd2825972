package jfix;

/**
 * Whether an option exercise suggestion request opens or closes the subscription.
 */
public enum FixOptionExerciseSuggestionRequest$RequestType {
	SUBSCRIBE,
	UNSUBSCRIBE
}

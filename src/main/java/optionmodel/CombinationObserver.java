package optionmodel;

/**
 * Told when a combination priced by the option model changes.
 */
public interface CombinationObserver {

	void onChange(Combination combination);
}

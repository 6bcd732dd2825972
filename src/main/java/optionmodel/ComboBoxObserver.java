package optionmodel;

/**
 * Told when a combination priced by the option model changes.
 */
public interface ComboBoxObserver {

	void onChange(ComboBox combination);
}

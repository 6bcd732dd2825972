package optionmodel;

/**
 * The option model of a contract as the option model service delivers it.
 */
public interface OptionModelResult {

	/** The model's values; null until the service has computed them. */
	OptionModelValue getValue();

	/** Has the values computed; the listener is told of each update. */
	void calculate(OptionModel listener, EquityOptionModel.CalculationMode mode);
}

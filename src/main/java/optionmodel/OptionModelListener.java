package optionmodel;

/**
 * Told of the updates of an option model.
 */
public interface OptionModelListener {

	void onModelUpdate(OptionModelData model);
}

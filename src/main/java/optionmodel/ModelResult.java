package optionmodel;

/**
 * A result that a pricing model delivers to its subscribers (ModelListener).
 */
public interface ModelResult extends OptionModelData {
}

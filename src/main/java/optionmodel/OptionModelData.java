package optionmodel;

/**
 * The values an option model delivers to its listeners.
 */
public interface OptionModelData {
}

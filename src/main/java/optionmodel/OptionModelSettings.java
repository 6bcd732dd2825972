package optionmodel;

/**
 * The market settings an option model prices with (rates, dividends, underlying price), as the
 * option model service delivers them.
 */
public interface OptionModelSettings {
}

package optionmodel;

/**
 * A combination of contracts priced together by the option model.
 */
public interface Combination {
}

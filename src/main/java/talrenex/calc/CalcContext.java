package talrenex.calc;

/**
 * What a value calculation needs beyond the row it calculates.
 */
public interface CalcContext {
}

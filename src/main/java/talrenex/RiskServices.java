package talrenex;

/**
 * The risk services of a session, as handed to the code that waits for them.
 */
public interface RiskServices {
}

package calvarel.risknav;

/**
 * The callback that submits the order of a risk alarm.
 */
public interface AlarmCallbackIf {
}

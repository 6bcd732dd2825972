package talrenex;

/**
 * Told when the executions it watches have changed.
 */
public interface ExecObserver {

	void execsChanged();
}

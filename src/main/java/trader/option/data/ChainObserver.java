package trader.option.data;

/**
 * Told of the changes of an option chain; the notification type says what changed (1: the chain
 * was loaded).
 */
public interface ChainObserver {
	void update(int notificationType);
}

package trader.common.factory;

import trader.common.SlotKey;

/** A factory of windows of one kind, that the workspace starts, stops and locks. */
public interface ManagedWindowFactory {
	String getName();

	SlotKey getSlotKey();

	StateFlagHandler getStateFlagHandler();

	void start();

	void stop();

	void close();

	void disposeAll(boolean force);

	void setLocked(boolean locked);

	void setActive(boolean active);
}

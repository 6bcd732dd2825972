package trader.common.factory;

/** A window that can be put aside when the workspace closes, and shown again at the next start. */
public interface Hibernatable {

	/** With hibernate the window is kept to be shown at the next start; without, it is not. */
	void prepareToHibernate(boolean hibernate);
}

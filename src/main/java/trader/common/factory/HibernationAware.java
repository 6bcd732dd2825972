package trader.common.factory;

/** A factory whose window the workspace hibernates when it closes. */
public interface HibernationAware {

	void prepareToHibernate(boolean force);

	void prepareToHibernate();

	/** The window to hibernate, or null while there is none. */
	Hibernatable getHibernatable();
}

package jutils.prefetch;

import jutils.ChartUtils;

/**
 * A task which forces the loading of all the classes in a given package.
 */
final class PackagePreloader implements Runnable
{
	/** The class whose package should be forcibly loaded */
	final Class clazz;

	/**
	 * Instantiates a new package preloader.
	 *
	 * @param clazz the class whose package should be forcably loaded
	 */
	PackagePreloader(Class clazz)
	{
		this.clazz = clazz;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run()
	{
		try
		{
			// Loads every class in this class's package; a missing class is only logged, so the
			// thread running this task carries on.
			PackageLoader.loadPackage(clazz.getPackage().getName(),true);
		} catch(ClassNotFoundException e)
		{
			ChartUtils.logException(e);
		}
	}
}

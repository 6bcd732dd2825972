package jutils.thread;

/**
 * A basic PacerFactory which creates Pacers
 */
final class DefaultPacerFactory implements PacerFactory
{
	/**
	 * {@inheritDoc}
	 */
	public PacerHandle createPacer(int waitMillis, Runnable task)
	{
		// No state is kept here; every call goes straight to Pacer.create.
		return Pacer.create(waitMillis,task);
	}
}

package jutils.thread;

/**
 * Creates the Pacers that run tasks no more often than a given wait.
 */
interface PacerFactory
{
	PacerHandle createPacer(int waitMillis, Runnable task);
}

/*
 * Tracks one future's rollover progress using the integer status codes below.
 */
package feature.rollover;

public interface RolloverState extends HasFuture {

	int UNSET = -1;
	int PENDING = 0;
	int DONE = 1;
	int FAILED = 2;

	int onFinished();

	boolean isReady();

	void setState( int state );

}

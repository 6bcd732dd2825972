package trader.common.activity;

/**
 * Something the client runs in the background once started, such as a filter over executions.
 */
public abstract class Activity {

	public abstract void onStart();
}

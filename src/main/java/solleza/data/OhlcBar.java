package solleza.data;

/**
 * One price bar of a chart series: its time and its open, high, low and close.
 */
public interface OhlcBar {

	long getTime();

	double getOpen();

	double getHigh();

	double getLow();

	double getClose();

	/** Whether all four prices are known. */
	boolean isValid();
}

package feature.dividends;

/** Receives the dividend data of an underlying, again whenever it changes, or hears that there is none. */
public interface DividendListener {
	void onDividends(DividendData data);

	void onUnavailable();
}

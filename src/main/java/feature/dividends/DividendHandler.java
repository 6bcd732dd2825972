package feature.dividends;

/** Told when the dividend data it was added to changes. */
public interface DividendHandler {
	void onUpdate(DividendData data);
}

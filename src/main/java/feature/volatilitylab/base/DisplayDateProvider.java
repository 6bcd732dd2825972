package feature.volatilitylab.base;

/**
 * Content that is shown as of a date (yyyyMMdd).
 */
public interface DisplayDateProvider {

	String getDisplayDate();

	void setDisplayDate(String date);
}

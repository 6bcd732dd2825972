package feature.volatilitylab.base;

/**
 * Content that charts one named value source.
 */
public interface ValueContent {

	String getValue();

	void setValue(String value);
}

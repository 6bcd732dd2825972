package trader.common.data;

/**
 * A text shown in the user interface, which can be replaced.
 */
public interface TextModel {

	void setText(String text);
}

package ixnorel;

/**
 * A kind of API message that carries misc options.
 */
public interface MiscOptMsgType
{
	/** The name of the message kind in error texts. */
	String typeTag();

	/** The feature name that allows the "manual" option for this kind. */
	String manualFeature();
}

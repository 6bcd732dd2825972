package feature.spreadscanner;

/**
 * The owner that a listener of the spread scanner is bound to: the listener lives as long as its
 * owner holds it.
 */
interface ListenerKey
{
}

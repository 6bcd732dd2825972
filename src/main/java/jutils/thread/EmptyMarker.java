package jutils.thread;

/**
 * Empty marker class.
 */
class EmptyMarker
{
}

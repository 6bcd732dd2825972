package jclient;

/**
 * Which orders a cancel request is for.
 */
public enum CancelTag {
	ALL
}

package jclient.record;

/**
 * A record request that may be sent at once rather than after its delay.
 */
public interface ImmediateRequest {

	boolean isImmediate();
}

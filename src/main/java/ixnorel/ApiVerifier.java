package ixnorel;

/** Checks that an API may connect: null when it may, otherwise why it is rejected. */
public interface ApiVerifier {
	String verify(String apiName, String apiVersion, int clientId, String hostAddress, int port);
}

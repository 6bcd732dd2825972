package jfix;

/**
 * A test request as a message on the connection: the text of the request with its id.
 */
public class TestRequestMessage extends Message {

	public TestRequestMessage(String testReqId) {
		super(new TestRequest(testReqId).encode());
	}
}

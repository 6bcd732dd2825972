/*
 * Test request message of type '1' carrying one id in field 112. The id is either given directly
 * or read from a FieldReader, and toMessage wraps it in a TestRequestMessage.
 */
package jfix;

public class TestRequest extends FixMessage {
  private final String testReqId;

  public TestRequest(String testReqId) {
    super('1');
    this.testReqId = testReqId;
  }

  public TestRequest(FieldReader fieldReader) {
    super('1');
    this.testReqId = fieldReader.getString(112);
  }

  @Override
  public String toString() {
    String b = "TestRequest " + this.testReqId;
    return(b);
  }

  @Override
  public void appendFields(StringBuffer buffer) {
    appendField(buffer, 112, this.testReqId);
  }

  public TestRequestMessage toMessage() {
    return(new TestRequestMessage(this.testReqId));
  }
}

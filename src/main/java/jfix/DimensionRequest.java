/*
 * Builds an outgoing request about dimension models for an account and writes its fields into a
 * message body. The static helpers construct a request, pass it to AppContext.send and return that
 * call's result. Each instance gets a fresh id of the form "DR." plus nextRequestId().
 */
package jfix;

import jclient.AppContext;
import jutils.ChartUtils;

/**
   DimensionRequest
*/
public class DimensionRequest extends OutgoingMessage {
  private final RequestType requestType;
  private final String account;
  private final String modelName;
  private final String modelData;
  private final String requestId;

  public String getRequestId() {
    return(this.requestId);
  }

  private static final AppContext client() {
    return(AppContext.getInstance());
  }

  public DimensionRequest(
    RequestType requestType,
    String account,
    String modelName,
    String modelData) {
    this.requestType = requestType;
    this.account = account;
    this.modelName = modelName;
    this.modelData = modelData;

    // The id is fixed when the request is constructed and is written into the body under tag 6556.
    this.requestId = "DR." + nextRequestId();
  }

  @Override
  public void writeBody(StringBuffer buffer) {
    // An empty account suppresses the whole body, except for GET_ACCOUNTS requests, which are
    // written without one.
    if (ChartUtils.isEmpty(this.account) && this.requestType != RequestType.GET_ACCOUNTS) {
      return;
    }

    putIntField(buffer, 6040, 91);

    putField(buffer, 1, this.account);
    putField(buffer, 6712, this.requestType.fixTag());
    putField(buffer, 6556, this.requestId);

    // The model name goes out for every request type except GET_MODELS.
    if (this.requestType != RequestType.GET_MODELS) {
      putField(buffer, 6700, this.modelName);
    }

    // Model data is written only for create and update requests.
    if (this.requestType == RequestType.CREATE_MODEL) {
      putField(buffer, 6747, this.modelData);
    } else if (this.requestType == RequestType.UPDATE_MODEL) {
      putField(buffer, 6747, this.modelData);
    }
  }

  /**
     Send a request for the list of dimension models for the specified
     account.
   */
  public static boolean requestModels(String account) {
    // Model name and data are null here, and neither is written, because GET_MODELS skips both
    // fields.
    return(
      client().send(
        new DimensionRequest(
          RequestType.GET_MODELS,
          account,
          null, null)));
  }

  public static boolean updateModel(
    String account,
    String modelName,
    String model) {
    return(
      client().send(
        new DimensionRequest(
          RequestType.UPDATE_MODEL,
          account, modelName, model)));
  }
}

/*
 * Routes head-time server replies for one client back to that client. Head-time result sets go to
 * the client's handleResponse with the flag false, and other result types are ignored.
 */
package solleza.headtime;

import solleza.AbstractResponseHandler;
import solleza.xml.QueryError;
import solleza.xml.QueryRequest;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetHeadTimeStamp;

class HeadTimeStampHandler
  extends AbstractResponseHandler
{
  final HeadTimeStampClient client;
  
  HeadTimeStampHandler(HeadTimeStampClient client)
  {
    this.client = client;
  }
  
  @Override
  public void onResult(QueryRequest request, ResultSet result)
  {
    if ((result instanceof ResultSetHeadTimeStamp)) {
      HeadTimeStampClient.handleResult(this.client, (ResultSetHeadTimeStamp)result, false);
    }
  }
  
  @Override
  public void onError(QueryRequest request, QueryError error)
  {
    // An error becomes a new result set carrying the error code and text, so errors reach the
    // client by the same path as results.
    ResultSetHeadTimeStamp result = this.client.createResultSet();
    result.setErrorCode(error.getCode());
    result.setErrorText(error.getText());
    onResult(request, result);
  }
  
  @Override
  public int getPriority()
  {
    // Priority 0 is copied into each QueryRequest the client sends.
    return 0;
  }
  
  @Override
  public String getClientId()
  {
    return HeadTimeStampClient.getClientId(this.client);
  }
}

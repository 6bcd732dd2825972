/*
 * Wraps one HTTP request made through the Apache HttpClient. createRequest must come first, and
 * only once: it builds a POST or a GET from the URL property and turns every other property into a
 * header. The request goes out lazily, on the first call that reads the response (code, content or
 * reason phrase), and that response is kept for every later read. close releases the response's
 * entity and then the client.
 */
package calvarel.ia.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import bravania.OdmRequestRegisterITF;

import calvarel.IaHttpConnectionFactory;
import calvarel.IaHttpConnectionIf;

/**
 * An HTTP request of the risk navigator through the Apache client: made by createRequest (the
 * properties other than URL become headers), sent when its response is first read.
 */
public class ApacheHttpConnection implements IaHttpConnectionIf {

	private final long clientId;
	/**
	 * Each connection has its own client, which close shuts down.
	 */
	private final CloseableHttpClient client = HttpClients.createDefault();
	private HttpRequestBase request;
	private CloseableHttpResponse response;

	public ApacheHttpConnection(long clientId) {
		this.clientId = clientId;
		log("Create instance...");
	}

	public void createRequest(OdmRequestRegisterITF.HttpRequestMethod method, Properties props) throws IOException {
		// A second createRequest on the same instance throws instead of replacing the request.
		if (request != null) {
			throw new IllegalStateException("Connection already exists");
		}
		String url = IaHttpConnectionFactory.getUrlString(props);
		if (url == null) {
			throw new java.net.MalformedURLException("Missing URL!");
		}
		log(method + " request to " + url);
		// Any method other than POST is sent as a GET.
		request = method == OdmRequestRegisterITF.HttpRequestMethod.POST ? new HttpPost(url) : new HttpGet(url);
		for (Map.Entry<Object, Object> entry : props.entrySet()) {
			if (!"URL".equals(entry.getKey())) {
				// Keys and values go through toString, so non-string properties become headers
				// too.
				request.setHeader(entry.getKey().toString(), entry.getValue().toString());
			}
		}
	}

	/** Sets the ASCII payload of a POST request; -1 for none. */
	public int setPayload(String payload) throws IOException {
		// Also throws before createRequest, since a null request is no HttpPost.
		if (!(request instanceof HttpPost)) {
			throw new IllegalStateException("Trying to add payload to a non-post request.");
		}
		if (payload == null) {
			return -1;
		}
		// The returned count is the ASCII byte length, one byte per char: "a=1" gives 3.
		byte[] bytes = payload.getBytes("ASCII");
		((HttpPost) request).setEntity(new StringEntity(payload, "ASCII"));
		return bytes.length;
	}

	private CloseableHttpResponse response() throws IOException {
		if (request == null) {
			throw new IllegalStateException("No connection.");
		}
		if (response == null) {
			// Runs once; later reads reuse this response rather than sending again.
			response = client.execute(request);
		}
		return response;
	}

	public int getResponseCode() throws IOException {
		int code = response().getStatusLine().getStatusCode();
		log("Response " + code);
		return code;
	}

	public InputStream getResponseContent() throws IOException {
		HttpEntity entity = response().getEntity();
		return entity == null ? null : entity.getContent();
	}

	/** The reason phrase of the status line, as the old client gives it. */
	public String getResponseAsString() throws IOException {
		return response().getStatusLine().getReasonPhrase();
	}

	public void close() throws IOException {
		if (response != null) {
			// Drains any unread body before closing the response.
			EntityUtils.consumeQuietly(response.getEntity());
			response.close();
		}
		client.close();
	}

	public long getContentLength() {
		// Does not send the request: gives -1 until a response has been read, or when it has no
		// entity.
		HttpEntity entity = response == null ? null : response.getEntity();
		return entity == null ? -1 : entity.getContentLength();
	}

	public String getContentType() {
		HttpEntity entity = response == null ? null : response.getEntity();
		return entity == null || entity.getContentType() == null ? null : entity.getContentType().getValue();
	}

	private void log(String message) {
		IaHttpConnectionFactory.logMessage("IA-Apache-HttpClient-" + clientId, message);
	}
}

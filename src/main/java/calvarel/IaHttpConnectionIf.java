package calvarel;

import com.ib.jolt.util.DontObfuscate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import bravania.OdmRequestRegisterITF;

/**
 * Defines an http connection contract
 */
@DontObfuscate
public interface IaHttpConnectionIf {

    /**
     * Create an http request with the given header properties.
     * 
     * @param method the request method.
     * @param props header properties needed
     *      Attributes of interest:
     *          'URL' - the request URL.
     * @throws IOException upon any error.
     */
    public void createRequest(OdmRequestRegisterITF.HttpRequestMethod method, Properties props) throws IOException;

    /**
     * Set the payload and send the request.
     *
     * @param payload the request message.
     * @return the http response code.
     * @throws IOException for any failure we could not recover from.
     */
    public int setPayload(String payload) throws IOException;

    /**
     * Get the http response code.
     *
     * @return the code.
     * @throws IOException if a failure could not be recovered from.
     */
    public int getResponseCode() throws IOException;

    /**
     * Get the http response as an InputStream to be interpreted upstream.
     *
     * @return the response.
     * @throws IOException if a failure could not be recovered from.
     */
    public InputStream getResponseContent() throws IOException;

    /**
     * Get the http response as a string.
     *
     * @return the response string.
     * @throws IOException if a failure could not be recovered from.
     */
    public String getResponseAsString() throws IOException;

    /**
     * Close all resources associated with this connection.
     *
     * @throws IOException upon any error.
     */
    public void close() throws IOException;

    /**
     * Get the length of the response content.
     *
     * @return the length.
     */
    public long getContentLength();
    
    /**
     * Get the media type of the response content.
     *
     * @return the type.
     */
    public String getContentType();
}

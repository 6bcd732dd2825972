/*
 * Immutable description of one on-demand request: its id, query text, HTTP method and a
 * response-without-URL flag, all final and set once by the constructor.
 */
package bravania;

import com.ib.jolt.util.DontObfuscate;

@DontObfuscate
public class OnDemandQuery {
    private final long queryId;
    private final String queryStr;
    private final boolean responseWithoutUrl;
    private final OdmRequestRegisterITF.HttpRequestMethod requestMethod;

    public long getQueryID() {
        return this.queryId;
    }

    public String getQueryStr() {
        return this.queryStr;
    }

    public boolean isOnlyResponseWithoutUrl() {
        return this.responseWithoutUrl;
    }

    public OdmRequestRegisterITF.HttpRequestMethod getRequestMethod() {
        return this.requestMethod;
    }

    /**
     * The parameter order is id, method, query, flag, which differs from the field order, so
     * callers must pass the method before the query string.
     */
    public OnDemandQuery(long id, OdmRequestRegisterITF.HttpRequestMethod reqMethod, String query, boolean responseWithoutUrl) {
        this.queryId = id;
        this.queryStr = query;
        this.responseWithoutUrl = responseWithoutUrl;
        this.requestMethod = reqMethod;
    }
}

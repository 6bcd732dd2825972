package calvarel;

import com.ib.jolt.util.DontObfuscate;

import java.net.MalformedURLException;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import calvarel.ia.GuiToolsIf;
import calvarel.ia.http.ApacheHttpConnection;
import calvarel.ia.http.IaHttpConnection;

import obtator.jutils.DebugFlags;

@DontObfuscate
public class IaHttpConnectionFactory {

    /**
     * The request properties key of the URL.
     */
    public static final String URL_PROPERTY_KEY = "URL";

    /**
     * getAndIncrement gives each connection a distinct id, starting at 0, even across threads.
     */
    private static final AtomicLong counter = new AtomicLong(0);

    /**
     * Cached after the first successful lookup. While the adapter or its gui tools are missing it
     * stays null and the lookup is retried on every call.
     */
    private static Boolean nightlyBuild;

    /**
     * Only static members; no instances are made.
     */
    private IaHttpConnectionFactory() {
    }

    public static IaHttpConnectionIf createConnection() {
        final long currentId = counter.getAndIncrement();

        // use the Apache client if supported
        if (isNewClientSupported()) {
            try {
                return new ApacheHttpConnection(currentId);
            } catch (Throwable tb) {
                System.out.println("!> ====== ERROR creating Apache HTTP client");
                tb.printStackTrace();
                System.out.println("-----------------------");
                // Prints where the failed creation was called from, in addition to the failure's
                // own trace.
                Thread.dumpStack();
            }
        }

        // no, use the old client
        return new IaHttpConnection(currentId);
    }

    private static boolean isNewClientSupported() {
        
        // always new client for nightly builds
        if (nightlyBuild == null) {

            Directory dir = Directory.getInstance();

            IaAdapterIf iaAdapter = dir.getIaAdapter();
            if (iaAdapter != null) {
                GuiToolsIf gt = iaAdapter.getGuiTools();
                if (gt != null) {
                    nightlyBuild = gt.isNightlyBuild();
                }
            }
        }

        // unknown: use the old client
        if (nightlyBuild == null) {
            // An unknown build type picks the old client without caching the result, so a later
            // call can still switch.
            return false;
        }

        // return the result
        return nightlyBuild.booleanValue();
    }

    // ---------------------------------------------------------------------
    // HELPERS
    // ---------------------------------------------------------------------
    
    /**
     * Get the url to use on the request.
     *
     * @param props the request properties.
     * @return the url string to use.
     * @throws MalformedURLException if the url is missing
     */
    public static String getUrlString(Properties props) throws MalformedURLException {
        // a missing URL is an error
        String sUrl = props.getProperty(URL_PROPERTY_KEY);
        // Only an absent key is rejected; the value is not parsed or checked as a URL here.
        if (sUrl == null) {
            throw new MalformedURLException( "Missing URL!");
        }

        return sUrl;
    }

    /**
     * Log a message via the application-defined  mechanism.
     * 
     * @param id the id of the message.
     * @param msg the message.
     */
    public static void logMessage(String id, String msg) {

        String text = id + " " + msg;

        // log using adapter (if any) or via stdout
        IaAdapterIf iaa = Directory.getInstance().getIaAdapter();
        if (iaa == null) {
            System.out.println(text);
        } else {
            iaa.logMessage(text);
        }

        if (DebugFlags.enabled) {
            Directory.active = !Directory.active;
        }
    }

}

/*
 * Reads the release of httpcore and then of httpclient from each jar's version info. A missing
 * release throws ClassNotFoundException, and any release other than 4.3 throws VersionException.
 */
package jclient.login;

import org.apache.http.util.VersionInfo;

/** Checks that httpcore and httpclient are there, each of version 4.3. */
final class HttpClientVersionCheck
    implements DependencyCheck
{
    @Override
    public void check( )
        throws Exception
    {
        // The first failure ends the check, so a missing core is reported before the client.
        check( "org.apache.http", org.apache.http.HttpRequest.class );
        check( "org.apache.http.client", org.apache.http.client.HttpClient.class );
    }

    private static void check( String pkg, Class<?> type )
        throws Exception
    {
        // Loads the version info through the class loader of a class from that package, which
        // finds the jar that is actually linked.
        VersionInfo info = VersionInfo.loadVersionInfo( pkg, type.getClassLoader( ) );
        String s = info != null ? info.getRelease( ) : null;

        if ( s == null )
        {
            throw new ClassNotFoundException( pkg );
        }
        // Only an exact match passes, so a release such as 4.3.1 fails.
        if ( !"4.3".equals( s ) )
        {
            throw new VersionException( " Linked version of " + pkg + ": " + s +
             " Expected version: " + "4.3" );
        }
    }
}

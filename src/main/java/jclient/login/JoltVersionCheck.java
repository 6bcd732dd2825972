package jclient.login;

import com.ib.jolt.JoltVersion;

final class JoltVersionCheck
    implements DependencyCheck
{
    @Override
    public void check( )
        throws Exception
    {
        String s = JoltVersion.getVersion( );

        // Exact match only, as for the other linked libraries.
        if ( !"1.2.22".equals( s ) )
        {
            throw new VersionException( " Linked version: " + s +
             " Expected version: " + "1.2.22" );
        }
    }
}

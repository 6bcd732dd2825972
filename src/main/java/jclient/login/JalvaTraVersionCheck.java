/*
 * Dependency check that throws VersionException, naming both versions, unless the linked JalvaTra
 * version is exactly 2.0.14; a null version also fails.
 */
package jclient.login;

import jalvatra.JalvaTraVersion;

final class JalvaTraVersionCheck
    implements DependencyCheck
{
    @Override
    public void check( )
        throws Exception
    {
        String s = JalvaTraVersion.getVersion( );

        if ( !"2.0.14".equals( s ) )
        {
            throw new VersionException( " Linked version: " + s +
             " Expected version: " + "2.0.14" );
        }
    }
}

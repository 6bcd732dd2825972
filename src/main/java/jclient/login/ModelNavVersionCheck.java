/*
 * Throws a VersionException naming both versions when the linked ModelNav library reports any
 * version other than 2.2.
 */
package jclient.login;

import modelnav.ModelNavVersion;

final class ModelNavVersionCheck
    implements DependencyCheck
{
    @Override
    public void check( )
        throws Exception
    {
        String s = ModelNavVersion.getVersion( );

        // The match is exact, so a null version or 2.2.1 also fails.
        if ( !"2.2".equals( s ) )
        {
            throw new VersionException( " Linked version: " + s +
             " Expected version: " + "2.2" );
        }
    }
}

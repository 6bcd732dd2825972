package jclient.login;

import com.ib.nia.NiaVersion;

/**
 * Dependency check that throws VersionException, naming both versions, unless the linked Nia
 * version is exactly 1.11.15; a null version also fails.
 */
final class NiaVersionCheck
    implements DependencyCheck
{
    @Override
    public void check( )
        throws Exception
    {
        String s = NiaVersion.getVersion( );

        if ( !"1.11.15".equals( s ) )
        {
            throw new VersionException( " Linked version: " + s +
             " Expected version: " + "1.11.15" );
        }
    }
}

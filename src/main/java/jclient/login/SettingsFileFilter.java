package jclient.login;

import java.io.File;
import java.io.FilenameFilter;

import belvalio.Settings;

/**
 * File-name filter that accepts regular files whose lower-cased name starts with Settings.ROOT and
 * ends in .xml, excluding the one named exactly ROOT plus .xml.
 */
class SettingsFileFilter
    implements FilenameFilter
{
    final LoginController controller;

    SettingsFileFilter( LoginController s )
    {
        super( );

        controller = s;
    }

    @Override
    public boolean accept( File f,
                           String s )
    {
        // Only the name comparisons use the lower-cased form, so a name ending in .XML passes; the
        // File check uses the name as given.
        String s1 = s.toLowerCase( );
        File f1 = new File( f,
                            s );

        if ( !f1.isFile( ) )
        { return false; }

        if ( s1.equals( Settings.ROOT + ".xml" ) )
        { return false; }

        if ( !s1.startsWith( Settings.ROOT ) )
        { return false; }

        return s1.endsWith( ".xml" );
    }
}

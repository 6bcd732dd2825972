package jclient.login;

/** A required jar is present but of another version than the one expected. */
class VersionException
    extends Exception
{
    VersionException( String message )
    { super( message ); }
}

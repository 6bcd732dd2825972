package jclient.login;

/** One check of a required jar: it throws when the jar is missing or of another version. */
interface DependencyCheck
{
    void check( )
        throws Exception;
}

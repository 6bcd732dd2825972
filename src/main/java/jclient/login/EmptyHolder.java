package jclient.login;

/** Marker type for the package-level InterruptibleShutdownThread constructor. */
class EmptyHolder
{}

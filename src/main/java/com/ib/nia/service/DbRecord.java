package com.ib.nia.service;

/** A record of the engine's history database, as it is saved and read. */
public class DbRecord
{
}

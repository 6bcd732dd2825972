package jfix;

public class ClientSession {
}

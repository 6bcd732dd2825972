package jclient;

public class OrderValidator {
}

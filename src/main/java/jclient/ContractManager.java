package jclient;

public class ContractManager {
}

package jclient;

public class ContractKey {
}

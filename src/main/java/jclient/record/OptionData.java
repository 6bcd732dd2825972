package jclient.record;

public class OptionData {
}

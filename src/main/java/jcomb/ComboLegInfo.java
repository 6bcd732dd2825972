package jcomb;

public class ComboLegInfo {
}

package jattrib.attribs;

public class OutsideRth {
}

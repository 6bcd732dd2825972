package veldaren;

/**
 * What a renderer is given to paint with, such as a tick dot renderer's paint call.
 */
public class PaintContext
{
}

/*
 * Weighs the RGB channels into a brightness score and derives a minimum brightness gap from the
 * font size. It uses the two to judge whether text is readable on a background, or to step a text
 * color until it is. brightness feeds both isReadable and adjustTextColor, and fontThreshold gives
 * the gap they compare against. All state is static constants, so the methods keep no state
 * between calls.
 */
package trader.common;

import java.awt.Color;

/**
 Contains methods and fields for checking color-brightness of components and applying changes.
 */
public class ColorContrast
{
    
    /**
     * The channel weights sum to 1.0. With the exponent and divisor they put pure white at a
     * brightness of about 255 and black at 0.
     */
    private static double redCoefficient = 0.22475;
    private static double greenCoefficient = 0.71950;
    private static double blueCoefficient = 0.05575;
    private static double divisor = 841.685;
    private static double gammaExponent = 2.2155;
    
    /**
     * Each scaled coefficient is the brightness one channel adds at full value 255: about 57.3 for
     * red, 183.5 for green and 14.2 for blue.
     */
    private static double scaledRedCoefficient =
        Math.pow(255, gammaExponent) * redCoefficient / divisor;
        
    private static double scaledGreenCoefficient =
        Math.pow(255, gammaExponent) * greenCoefficient / divisor;
        
    private static double scaledBlueCoefficient =
        Math.pow(255, gammaExponent) * blueCoefficient / divisor;
        
    private static double baseFontSize = 80;
    
    private static int referenceFontSize = 11;
    
    private static double sizeFactor = 0.025;
    
    /**
     Returns the brightness of a given color.
     */
    public static double brightness(Color color)
    {
        int rgb[] = new int[3];
        
        rgb[0] = (color.getRed());
        rgb[1] = (color.getGreen());
        rgb[2] = (color.getBlue());
        
        return brightness(rgb);
    }
    
    /**
     Returns the brightness of a given RGB-set.
     */
    public static double brightness(int[] rgb)
    {
        // Expects at least three entries in 0..255, and alpha plays no part. Each channel is
        // raised to the exponent before weighting, so brightness grows faster than linearly with
        // the channel value.
        return (Math.pow(rgb[0], gammaExponent) * redCoefficient / divisor) +
            (Math.pow(rgb[1], gammaExponent) * greenCoefficient / divisor) +
            (Math.pow(rgb[2], gammaExponent) * blueCoefficient / divisor);
    }
    
    /**
     Returns the brightness-threshold for a given font-size.
     */
    private static double fontThreshold(int fontSize)
    {
        // Smaller fonts need a bigger gap: size 11 gives 80, size 7 gives 88 and size 15 gives 72.
        // From size 31 upward the floor of 40 applies.
        return Math.max(baseFontSize / 2, baseFontSize * (1 + sizeFactor * (referenceFontSize - fontSize)));
    }
    
    /**
     Checks if two given colors are readable on each other.
     */
    public static boolean isReadable(Color textColor, Color bgColor, int fontSize)
    {
        // The gap must strictly exceed the threshold, so a difference exactly equal to it counts
        // as unreadable.
        return Math.abs(brightness(textColor) - brightness(bgColor)) > ColorContrast.fontThreshold(fontSize);
    }
    
    /**
     Adjusts a color so that it is readable on a given background-color.
     @param textColor the color to be adjusted (usually the text color)
     @param bgColor the background-color
     @return the adjusted color
     */
    public static Color adjustTextColor(Color textColor, Color bgColor, int fontSize)
    {
        double colorBrightness = brightness(textColor);
        double bgBrightness = brightness(bgColor);
        double threshold = fontThreshold(fontSize);
 
        // A color that is already readable is returned unchanged. Otherwise the gap is logged when
        // logging is on, and the stepping search below runs.
        if (Math.abs(colorBrightness - bgBrightness) <= threshold)
        {
            if (jutils.ChartUtils.isLogEnabled())
            {
            jutils.ChartUtils.log(
                "Adjusting text color " + textColor + ": " + "this is not readable on background " + bgColor +
                    " with font size " + fontSize + " due to small brightness difference = " +
                    Math.abs(colorBrightness - bgBrightness)
            );
			}
        }
        else
        {
            return textColor;
        }
        
        double[] brightnessVector = {scaledRedCoefficient, scaledGreenCoefficient, scaledBlueCoefficient};
        double[] colorVector = {textColor.getRed(), textColor.getGreen(), textColor.getBlue()};

        // brighten the text unless there is room to darken it
        boolean clarify = !(
            (colorBrightness < bgBrightness &&
                bgBrightness > threshold)
            ||
            (colorBrightness >= bgBrightness &&
                (255 - bgBrightness < threshold)));
        
        // Each pass moves the channels by 5% of their scaled coefficient, about 2.87 red, 9.17
        // green and 0.71 blue, negated when darkening.
        for (int i = 0; i < brightnessVector.length; i++)
        {
            if (!clarify)
            {
                brightnessVector[i] *= -1;
            }
            
            brightnessVector[i] *= 0.05;
        }
        
        boolean done = false;
        boolean readable = false;
        // Loops until a step makes the color readable or every channel is pinned at 0 or 255. In
        // the pinned case the result can still be unreadable.
        while (!done)
        {
            done = true;
            
            for (int i = 0; i < colorVector.length; i++)
            {
                boolean changed = false;
                
                double value = colorVector[i] + brightnessVector[i];
                
                if (value < 0)
                {
                    value = 0;
                }
                
                if (value > 255)
                {
                    value = 255;
                }
                
                if (value != colorVector[i])
                {
                    done = false;
                    changed = true;
                }
                
                colorVector[i] = value;
                
                // Readability is tested after each channel change, but the loop breaks only once
                // the whole pass over all three channels has finished.
                if (changed && Math.abs(brightness(new Color((int)colorVector[0], (int)colorVector[1], (int)colorVector[2])) -
                    bgBrightness) > threshold)
                {
                    readable = true;
                }
            }
            
            if (readable)
            {
                break;
            }
        }
        
        // Channel values are truncated to int, and the original alpha is kept.
        return new Color((int)colorVector[0], (int)colorVector[1], (int)colorVector[2], textColor.getAlpha());
    }
}

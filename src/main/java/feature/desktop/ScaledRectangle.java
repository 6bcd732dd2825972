/*
 * Double-precision rectangle for moving, resizing and scaling window bounds, which are then
 * converted back to integer bounds. Scaling multiplies both edges of an axis by the factor, and
 * getBounds rounds each edge up on its own.
 */
package feature.desktop;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import jutils.ChartUtils;

/**
 * 扩展的矩形，通过一个缩放因子允许比例缩放
 *
 */
public class ScaledRectangle extends Rectangle2D.Double {

    /**
     * @param source 源
     */
    public ScaledRectangle(ScaledRectangle source) {
        super(source.x, source.y, source.width, source.height);
    }

    /** 创建与源矩形相同的新的矩形
     * @param source 源矩形
     */
    public ScaledRectangle(Rectangle source) {
        super(source.x, source.y, source.width, source.height);
    }

    /**
     * 移动到新的位置
     *
     * @param x 移动后的屏幕X坐标
     * @param y 移动后的屏幕Y坐标
     */
    public void moveTo(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * 设置新大小
     *
     * @param width 新的窗口宽度
     * @param height 新的窗口高度
     */
    public void resize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    /**
     * 缩放水平分量
     *
     * @param factor 缩放系数
     */
    public void scaleX(double factor) {
        // The far edge is scaled with the origin. For example, x=10, width=20 and factor 1.5 give
        // right 30 to 45 and x 15, so the width becomes 30.
        double right = x + width;
        x *= factor;
        // 由缩放后的右边缘计算宽度
        width = right * factor - x;
    }

    /**
     * 缩放垂直分量
     *
     * @param factor 缩放系数
     */
    public void scaleY(double factor) {
        double bottom = y + height;
        y *= factor;
        // 由缩放后的下边缘计算高度
        height = bottom * factor - y;
    }

    /**
     * @param rect 矩形
     */
    public static boolean hasFiniteSize(ScaledRectangle rect) {
        // A null rectangle counts as not finite.
        return rect == null ? false : ChartUtils.isFinite(rect.width)
                && ChartUtils.isFinite(rect.height);
    }

    /**
     * 返回整数坐标的矩形
     */
    @Override
    public Rectangle getBounds() {
        // A negative width or height gives an empty rectangle at the origin.
        if (width < 0 || height < 0) {
            return new Rectangle();
        }
        // Rounding the edges rather than the width keeps them aligned: x=0.5, width=2 gives x1=1,
        // x2=3, so the width is 2.
        int x1 = (int) Math.ceil(x);
        int x2 = (int) Math.ceil(x + width);
        int y1 = (int) Math.ceil(y);
        int y2 = (int) Math.ceil(y + height);
        return new Rectangle(x1, y1, x2 - x1, y2 - y1);
    }

}

package feature.desktop;

import java.awt.Rectangle;
import java.util.List;

/**
 * 提供矩形列表
 *
 */
public interface RectangleProvider {

	/** 返回矩形列表 */
	List<Rectangle> getRectangles();

}

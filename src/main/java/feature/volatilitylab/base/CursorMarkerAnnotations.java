/*
 * Supplies a chart axis with one data-at-cursor marker per series. On each getMarkers call it
 * reads the current X from xSource and hands that X, together with every series of seriesModel, to
 * markerFunctor, keeping the markers it returns. The cursor position comes from ySource as a
 * double. Only the DATA_AT_CURSOR marker type is reported visible, and it is drawn in yellow.
 */
package feature.volatilitylab.base;

import com.ib.chart.charting.axis.AxisMarker;
import com.ib.chart.charting.axis.AxisMarkerProvider;
import com.ib.chart.charting.axis.MarkerType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import jclient.Article;

import jhmds.settings.ChartColorMgr;

import jutils.Measurable;
import jutils.ValueSource;
import jutils.pattern.functor.BiFunctor;

/**
 * Provides cursor data markers, one per series of the series model.
 *
 * @param <X> X axis data type
 * @param <Y> Y axis data type
 * @param <E> point series type
 * @param <S> series collection model type
 */
public class CursorMarkerAnnotations<X extends Number & Comparable<X>, Y extends Number,
        E extends ChartPoint<X, Y> & Measurable<E, ? extends Number>,
        S extends ItemSeries<X, X, E>> extends AxisMarkerProvider {

    private final ValueSource<Y> ySource;
    private final SeriesStore<X, Y, E, S> seriesModel ;
    private final ValueSource<X> xSource;
    /**
     * Builds the marker for one series at the given X; a null result means that series gets no
     * marker.
     */
    private final BiFunctor<X, S, AxisMarker> markerFunctor ;

    public CursorMarkerAnnotations(
            SeriesStore<X, Y, E, S> seriesModel,
            ValueSource<X> xSource, ValueSource<Y> ySource,
            BiFunctor<X, S, AxisMarker> markerFunctor) {
        this.seriesModel = seriesModel ;
        this.xSource = xSource ;
        this.ySource = ySource ;
        this.markerFunctor = markerFunctor ;
    }

    @Override
    public List<AxisMarker> getMarkers() {
        // X is read once, so every series in one call is marked at the same cursor position.
        X xData = xSource.get() ;
        // Capacity is the series count, the most markers one call can return.
        List<AxisMarker> list = new ArrayList<>(seriesModel.getSeriesCount());


        for (S currSeries : seriesModel) {
            AxisMarker marker = markerFunctor.map(xData, currSeries) ;
            if (marker != null) {
                list.add(marker);
            }
        }

        return list;
    }
    @Override
    public double getCursorValue() {
        return ySource.get().doubleValue() ;
    }
    @Override
    public boolean isVisible(MarkerType markerType) {
        return markerType == MarkerType.DATA_AT_CURSOR;
    }
    @Override
    public Color getColor(MarkerType markerType) {
        return Color.YELLOW;
    }
    @Override
    public Article getArticle() {
        return Article.NONE ;
    }
    @Override
    public ChartColorMgr getColorMgr() {
        return null;
    }
}

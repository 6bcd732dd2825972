package feature.clearing;

/**
 * The model side of a clearing view, whose property changes its controller handles.
 */
interface ModelHolder {
}

package core.state;

/**
 * 页面状态: the collect page creates one per inflated view.
 */
public class PageStateHolder {
}

/*
 * Contract for screens that set up their widgets, data and event listeners.
 */
package android.dreame.module.base;

public interface BaseView {

    /**
     * 初始化布局控件
     */
    void initView();

    /**
     * 初始化布局数据
     */
    void initData();

    /**
     * 初始化布局控件事件
     */
    void initEvent();
}

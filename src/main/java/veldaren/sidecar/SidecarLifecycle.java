package veldaren.sidecar;

/**
 * 当座页面生命周期管理
 * */
public interface SidecarLifecycle {
	/**
	 * 刷新当座页面
	 * */
	public void refresh();
	
	/**
	 * 释放当座页面控件
	 * */
	public void dispose();
}

/*
 * Lifecycle contract with two hooks: onCreate for setup and onDestroy for teardown.
 */
package com.garnenor.debiao.http.api;

/**
 * Description:启动和销毁model组件
 */
public interface ManagerApi {
	void onCreate();

	void onDestroy();
}

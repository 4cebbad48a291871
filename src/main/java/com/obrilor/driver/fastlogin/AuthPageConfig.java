package com.obrilor.driver.fastlogin;

/**
 * Implemented by each login page style and created through BaseUIConfig.init.
 */
public interface AuthPageConfig {

    /**
     * 配置授权页面
     */
    void configAuthPage();

    /**
     * 授权页恢复的时候
     */
    void onResume();

    /**
     * 释放 AuthHelper 时候调用
     */
    void release();
}

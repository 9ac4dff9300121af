/*
 * Two mutable static switches that force the default test or beta host.
 */
package com.garvifen.mobile.crowdfunding.utils;

public class GarvifenConfig {

    public static boolean IS_FORCE_TEST_HOST_PER_START = false;//强制使用默认的测试服
    public static boolean IS_FORCE_BETA_HOST_PER_START = false;//强制使用默认的 内测环境
}

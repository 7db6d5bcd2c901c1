package com.evvinia.sdkwallet.facade;

/**
 * 微信支付参数.
 */
public class TlWxPayParams {
}

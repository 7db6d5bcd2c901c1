package com.valretor.adtapp.wxapi;

/**
 * WeChat delivers pay results here; they are passed to WxUtil for dispatch as WXEntryActivity does.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}

package cn.selrizo.autonet_api.interfaces;

/**
 * Marker type of every callback that AutoNet's start accepts.
 */
public interface IAutoNetCallBack {
}

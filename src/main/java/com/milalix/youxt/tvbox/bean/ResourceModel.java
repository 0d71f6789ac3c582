package com.milalix.youxt.tvbox.bean;

/**
 * 资源模块。
 */
public class ResourceModel {
}

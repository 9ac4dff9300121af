package com.garvifen.base.request;

/**
 * Interface标识数据模型
 */
public interface IModel {
}

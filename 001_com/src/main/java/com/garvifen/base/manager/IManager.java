package com.garvifen.base.manager;

/**
 * 这里只是作为所有manager类的父类型，不要写任何方法
 */
public interface IManager {
}

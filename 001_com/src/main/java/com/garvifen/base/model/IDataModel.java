package com.garvifen.base.model;

import com.garvifen.base.request.IModel;

/**
 * Interface标识作为数据来源的数据模型，区分与{@link com.garvifen.base.viewmodel.IViewModel}表示用于界面展现的View层直接使用的数据
 */
public interface IDataModel extends IModel {
}

/*
 * Base data-source model; inheriting DefaultConverter gives every subclass its null-safe convert
 * helpers.
 */
package com.garvifen.base.model;

import com.garvifen.base.common.DefaultConverter;

import java.io.Serializable;

public class DataModel extends DefaultConverter implements IDataModel, Serializable {
}

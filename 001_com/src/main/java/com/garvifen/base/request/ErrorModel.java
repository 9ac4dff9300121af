/*
 * Abstract base for error results that serve as both data model and view model.
 */
package com.garvifen.base.request;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.viewmodel.IViewModel;

public abstract class ErrorModel extends DataModel implements IViewModel {
}

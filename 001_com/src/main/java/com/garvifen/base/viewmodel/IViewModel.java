package com.garvifen.base.viewmodel;

import com.garvifen.base.request.IModel;

/**
 * interface view model
 * just a type indicater.
 * V[ViewModel] P[Presenter] M[Model]
 * <p/>
 * package: com.garvifen.base.viewmodel
 *
 **/
public interface IViewModel extends IModel {
}

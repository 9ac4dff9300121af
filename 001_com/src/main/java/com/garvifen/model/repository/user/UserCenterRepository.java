/*
 * Holds an injected user-center model and declares no operations of its own, and the model stays
 * null until field injection.
 */
package com.garvifen.model.repository.user;

import javax.inject.Inject;

import com.garvifen.model.rest.model.user.IUserCenterModel;

public class UserCenterRepository implements com.garvifen.model.repository.user.UserCenterRepository {

    @Inject
    IUserCenterModel mModel;

    @Inject
    public UserCenterRepository() {
    }
}

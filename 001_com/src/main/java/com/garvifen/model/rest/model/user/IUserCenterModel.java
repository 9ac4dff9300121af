/*
 * Declares a model interface with no methods, tied to UserAPI through the API annotation.
 */
package com.garvifen.model.rest.model.user;

import com.garvifen.model.annotations.API;
import com.garvifen.model.rest.api.UserAPI;

@API(UserAPI.class)
public interface IUserCenterModel {
}

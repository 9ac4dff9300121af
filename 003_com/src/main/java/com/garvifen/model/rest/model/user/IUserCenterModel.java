package com.garvifen.model.rest.model.user;

import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.rest.api.UserAPI;

/**
 * 进入个人中心后
 */

@TypeRef(type = UserAPI.class)
public interface IUserCenterModel {
}

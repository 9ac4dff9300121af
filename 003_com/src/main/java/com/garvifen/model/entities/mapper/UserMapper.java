/*
 * A standalone mapper from UserEntity to User that does not extend BaseMapper.
 */
package com.garvifen.model.entities.mapper;

import com.garvifen.domain.model.User;
import com.garvifen.model.entities.UserEntity;

public class UserMapper {

    public User transform(UserEntity user) {
        return null;
    }
}

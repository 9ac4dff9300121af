/*
 * Injectable mapper from UserEntity to User that, unlike the other mappers, does not extend
 * BaseMapper.
 */
package com.garvifen.model.entities.mapper;

import javax.inject.Inject;

import com.garvifen.domain.model.User;
import com.garvifen.model.entities.UserEntity;

public class UserMapper {
    @Inject
    public UserMapper(){
    }

    public User transform(UserEntity user){
        return null;
    }
}

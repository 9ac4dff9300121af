package com.garvifen.model;

import java.io.Serializable;

/**
 * The personal part of a user's detail (UserDetail.userInfo, FengYYUser.userInfo).
 */
public class UserInfo implements Serializable {
}

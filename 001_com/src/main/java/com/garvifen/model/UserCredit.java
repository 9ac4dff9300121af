package com.garvifen.model;

import java.io.Serializable;

/**
 * The credit block of a user's detail (UserDetail.userCredit).
 */
public class UserCredit implements Serializable {
}

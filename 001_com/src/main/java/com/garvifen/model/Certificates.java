package com.garvifen.model;

import java.io.Serializable;

/**
 * The certificates block of a user's detail (UserDetail.certificates).
 */
public class Certificates implements Serializable {
}

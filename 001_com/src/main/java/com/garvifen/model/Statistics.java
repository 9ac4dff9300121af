package com.garvifen.model;

import java.io.Serializable;

/**
 * The statistics block of a user's detail (UserDetail.statistics).
 */
public class Statistics implements Serializable {
}

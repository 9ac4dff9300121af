/*
 * Serializable registration payload that adds a single User field to what DataModel already holds.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

import java.io.Serializable;

public class RegisterData extends DataModel implements Serializable {

    private static final long serialVersionUID = 5625851707766814681L;

    public User user;
}

package com.garvifen.model.entities;

/** The user as the server sends it; UserMapper takes it as the type of what it maps. */
public class UserEntity {
}

/*
 * Empty generic base shared by BodyResponse and BodyResponse2, letting callers hold either one.
 */
package com.garvifen.domain.model;

public class BaseBodyResponse<T> {
}

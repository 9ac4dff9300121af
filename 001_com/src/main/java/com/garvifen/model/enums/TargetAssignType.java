package com.garvifen.model.enums;

/**
 * Whether a loan's holding can be transferred: to anyone, only once to one buyer, or not at all (the values of the
 * replies' assignType/assignable).
 */
public enum TargetAssignType {
    NORMALASSIGNABLE,
    ONCEASSIGNABLE,
    NONEASSIGNABLE
}

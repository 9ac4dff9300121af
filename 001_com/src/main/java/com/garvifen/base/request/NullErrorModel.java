package com.garvifen.base.request;

/**
 * ErrorModel tag
 */
public class NullErrorModel extends ErrorDetectableModel {
}

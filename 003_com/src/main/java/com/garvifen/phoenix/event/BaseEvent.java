/*
 * Empty base class; ConnectionEvent extends it and adds no data.
 */
package com.garvifen.phoenix.event;

public class BaseEvent {
}

/*
 * Empty event that StockListener posts when the bridge reports an "onConnection" message.
 */
package com.garvifen.phoenix.event;

public class ConnectionEvent extends BaseEvent {
}

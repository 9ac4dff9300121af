package com.garvifen.model;

import java.io.Serializable;

/**
 * A bank that cards can be changed to (ChangeCardActivity keeps a list of them).
 */
public class BankInfo implements Serializable {
}

package com.garvifen.model;

/**
 * A message that a screen tags with a code and sends through RestServer to be echoed back as a
 * TaggedResponse.
 */
public class UIMessage {
}

package com.garvifen.model;

import java.io.Serializable;

/**
 * The proof file behind a ProofExt.
 */
public class Proof implements Serializable {
}

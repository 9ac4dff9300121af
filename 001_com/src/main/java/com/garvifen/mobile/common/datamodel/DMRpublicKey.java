package com.garvifen.mobile.common.datamodel;

/**
 * The public key the app encrypts passwords and codes with (api_public_key); it comes in the
 * same form as the H5 key.
 */
public class DMRpublicKey extends DMRpublicKeyH5 {
}

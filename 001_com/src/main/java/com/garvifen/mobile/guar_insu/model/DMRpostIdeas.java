/*
 * Adds no members; it carries only what ObjectErrorDetectableModel defines.
 */
package com.garvifen.mobile.guar_insu.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRpostIdeas extends ObjectErrorDetectableModel {
}

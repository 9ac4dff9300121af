package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Response of the server date request; callers only wait for it.
 */
public class DMRnowDate extends ObjectErrorDetectableModel {

}

/*
 * Event wrapping an ApiResult with a public, initially empty, mutable list of ProofExt that the
 * constructor itself never fills.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;
import com.garvifen.model.ProofExt;

import java.util.ArrayList;
import java.util.List;

public class ProofListResponse extends ApiResultEvent {

	public ProofListResponse(ApiResult result) {
		super(result);
	}

	public List<ProofExt> proofs = new ArrayList<>();
}

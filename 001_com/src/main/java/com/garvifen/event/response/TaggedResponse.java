/*
 * Copies code, message and data from a TaggedRequest into public fields; UIMessage here is a type
 * variable, not a class.
 */
package com.garvifen.event.response;

import com.garvifen.event.request.TaggedRequest;

public class TaggedResponse<UIMessage> {
	public int code;
	public String message;
	public UIMessage payload;
	
	public TaggedResponse(TaggedRequest<UIMessage> request){
		this.code = request.code;
		this.message = request.message;
		this.payload = request.data;
	}
}

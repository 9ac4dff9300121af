package com.garvifen.mobile.common.download;

/**
 * Constants are named after the HTTP request methods, so name() yields the method token, for
 * example "GET". CONNECT has no description.
 */
public enum HttpMethod {
	/** This method is used to get information about the communication options available by the server. */
	OPTIONS,
	/** This method is used to retrieve whatever information (in the form of an entity) is identified by the RequestURI. */
	GET,
	/** This method is identical to GET except that the server will not send the entity body in the response. */
    HEAD,
    /** This method is used to request that the origin server accepts the entity enclosed in the request as a new subordinate of the resource identified by the RequestURI. */
    POST,
    /** This method is used to request that the enclosed entity be stored under the supplied RequestURI. */
    PUT,
    /** This method is used to request that the origin server delete the resource identified by the RequestURI. */
    DELETE,
    /** This method is used to invoke a remote, application-layer loop- back of the request message. */
    TRACE,
    CONNECT;
}

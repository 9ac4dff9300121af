/*
 * Serializable record of extra risk detail tied to a Proof, naming its uploader and giving the
 * submit time as a long.
 */
package com.garvifen.model;

import java.io.Serializable;

/**风险扩展信息实体
 */
public class ProofExt implements Serializable {

    private static final long serialVersionUID = -1487649890929356837L;

    public String id;

    public String uri;

    public String proofType;

    public String content;

    public String source;

    public Proof proof;

    public String uploaderId;

    public String uploader;

    public long   submitTime;
}

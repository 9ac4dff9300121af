package com.garvifen.mobile.crowdfunding.view.impl.activity;

/**
 * The detail page of a project recommended on another project's detail page (InternalIntent opens it for a result).
 */
public class RelativeProjectSummary extends ProjectSummary {
}

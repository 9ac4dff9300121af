/*
 * Serializable page of FundingFavoriteExt results with a totalSize kept apart from the list's
 * length.
 */
package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

public class ProjectFavoritesExt  implements Serializable{

	private static final long serialVersionUID = 560223454821725463L;

	public int totalSize;

	public List<FundingFavoriteExt> results;
}

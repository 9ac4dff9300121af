/*
 * Serializable page of favorite funding entries, as returned by getListByUser, holding a total
 * count, the entries and error text fields.
 */
package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;
import java.util.List;

public class ProjectFavoritesExt  implements Serializable{
    private static final long serialVersionUID = 560223454821725463L;
    public int totalSize;
    public List<FundingFavoriteExt> results;
    public String error;
    public String error_description;
}

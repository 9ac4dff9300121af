package com.garvifen.model;

import java.io.Serializable;

/**
 * One favourite crowdfunding project of the user (ProjectFavoritesExt.results).
 */
public class FundingFavoriteExt implements Serializable {
}

package com.garvifen.mobile.manager;

/**
 * Hears the answer to a PromptManager dialog: the press of its yes or no button, then the choice made.
 */
public interface PromptListener {
    void onYesButtonClick();

    void onNoButtonClick();

    void onYesClick();

    void onNoClick();
}

package com.quarotro.game.activity;

import com.quarotro.onebox.model.game.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The games of each category page, shared with GameFragment by its category index.
 */
class GameListHolderInstance {
    /**
     * Single shared instance. The games list is never replaced, so every caller reads and fills
     * the same list.
     */
    static GameListHolderInstance instance = new GameListHolderInstance();

    private final List<List<App>> games = new ArrayList<List<App>>();

    List<List<App>> getGames() {
        return games;
    }
}

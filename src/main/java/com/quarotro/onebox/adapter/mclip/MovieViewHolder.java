/*
 * Caches the six widgets of a clip row (poster, name, genre, like count, view count and rating)
 * along with the adapter that created it.
 */
package com.quarotro.onebox.adapter.mclip;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class MovieViewHolder {
    
    final MovieListAdapter adapter;
    
    ImageView posterView;
    TextView  nameText;
    TextView  genreText;
    TextView likeText;
    TextView viewsText;
    RatingBar ratingBar;
    
    MovieViewHolder(MovieListAdapter adapter) {
        this.adapter = adapter;
    }
}

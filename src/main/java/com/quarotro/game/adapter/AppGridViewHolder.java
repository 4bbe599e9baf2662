package com.quarotro.game.adapter;

/**
 * The same cell views, under the name that AppGridViewAdapter uses.
 */
public class AppGridViewHolder extends AppGridHolder {
}

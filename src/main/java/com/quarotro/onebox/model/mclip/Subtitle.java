package com.quarotro.onebox.model.mclip;

/**
 * Phu de
 */
public class Subtitle {

}

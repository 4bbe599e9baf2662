package com.quarotro.onebox.model.mclip;

/**
 * Diễn viên
 */
public class Actor extends Person {

}

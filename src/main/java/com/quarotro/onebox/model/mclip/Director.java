package com.quarotro.onebox.model.mclip;

/**
 * Đạo diễn tại clip
 */
public class Director extends Person {

}

package com.quarotro.onebox.model.mclip;

/**
 * Công ty sản xuất
 */
public class Production extends Meta {

}

package com.example.samplestickerapp;

/**
 * Intent extra keys that identify a sticker pack by display name, serving provider authority and
 * identifier.
 */
public class Constants {

    /** The name of the sticker pack that needs to be displayed to the user. */
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";

    /** The content authority of the provider that serves the sticker pack. */
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";

    /** Uniquely identify the sticker pack, within the content provider */
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
}

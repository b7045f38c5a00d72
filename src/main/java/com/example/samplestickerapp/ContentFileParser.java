/*
 * Reads one sticker pack from a UTF-8 JSON stream into a StickerPackV2. parseStickerPacks wraps
 * the stream in a JsonReader and passes it to readStickerPacks, which walks the top-level object,
 * copying four string fields and handing each element of any other key's array to readSticker. The
 * reader is closed when parsing ends, even on failure, and a pack with no stickers is rejected
 * with an IllegalStateException.
 */
package com.example.samplestickerapp;

import android.text.TextUtils;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ContentFileParser {

    public static StickerPackV2 parseStickerPacks(InputStream contentsInputStream) throws IOException, IllegalStateException {
        // try-with-resources closes the JsonReader, and with it the wrapped reader and stream,
        // whether parsing returns or throws.
        try (JsonReader reader = new JsonReader(new InputStreamReader(contentsInputStream, "UTF-8"))) {
            return readStickerPacks(reader);
        }
    }

    private static StickerPackV2 readStickerPacks(JsonReader reader) throws IOException, IllegalStateException {
        // One list collects stickers from every array-valued key, so keys "stickers" holding 2
        // items and "more" holding 1 give a single list of 3 rather than the second replacing the
        // first.
        List<Sticker> stickerList = new ArrayList<>();
        StickerPackV2 stickerPack = new StickerPackV2();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("identifier".equals(name)) {
                // nextString accepts a string or number but throws IllegalStateException on an
                // object, array, boolean or null value.
                stickerPack.identifier = reader.nextString();
            } else if ("name".equals(name)) {
                stickerPack.name = reader.nextString();
            } else if ("publisher".equals(name)) {
                stickerPack.publisher = reader.nextString();
            } else if ("tray_image".equals(name)) {
                stickerPack.tray_image = reader.nextString();
            } else {
                // any other key is treated as the sticker array
                reader.beginArray();
                // If the unrecognised key's value is not an array, the beginArray just above has
                // already thrown IllegalStateException, so any extra scalar key fails the whole
                // parse.
                while (reader.hasNext()) {
                    stickerList.add(readSticker(reader));
                }
                // Every array key assigns the same shared list, so stickers ends up holding all
                // stickers read so far.
                stickerPack.stickers = stickerList;
                reader.endArray();
            }
        }
        reader.endObject();
        // The check runs on the combined list after the whole object is read, so both a pack with
        // no array key and one whose only array is empty fail here.
        if (stickerList.size() == 0) {
            throw new IllegalStateException("sticker pack list cannot be empty");
        }
        return stickerPack;
    }

    /**
     * Reads one sticker object, keeping image_data and emojis and skipping any other key's value
     * whole, so unknown fields never fail parsing; a missing key leaves that field untouched by
     * this method.
     */
    private static Sticker readSticker(JsonReader reader) throws IOException, IllegalStateException {
        reader.beginObject();
        Sticker sticker = new Sticker();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "image_data":
                    sticker.image_data = reader.nextString();
                    break;
                case "emojis":
                    reader.beginArray();
                    // Creating the list only when null lets a repeated emojis key append to the
                    // earlier entries instead of discarding them.
                    if (sticker.emojis == null) {
                        sticker.emojis = new ArrayList<>();
                    }
                    while (reader.hasNext()) {
                        sticker.emojis.add(reader.nextString());
                    }
                    reader.endArray();
                    break;
                default:
                    // skipValue also consumes nested objects and arrays, keeping the reader
                    // positioned on the next name.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return sticker;
    }

    private static List<Sticker> readStickers(JsonReader reader)
            throws IOException, IllegalStateException {
        reader.beginArray();
        List<Sticker> stickerList = new ArrayList<>();
        while (reader.hasNext()) {
            reader.beginObject();
            String imageFile = null;
            List<String> emojis = new ArrayList<>(3);
            while (reader.hasNext()) {
                String name = reader.nextName();
                if ("image_file".equals(name)) {
                    imageFile = reader.nextString();
                } else if ("emojis".equals(name)) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String emoji = reader.nextString();
                        if (!TextUtils.isEmpty(emoji)) {
                            emojis.add(emoji);
                        }
                    }
                    reader.endArray();
                } else {
                    throw new IllegalStateException("unknown field in json: " + name);
                }
            }
            reader.endObject();
            if (TextUtils.isEmpty(imageFile)) {
                throw new IllegalStateException("sticker image_file cannot be empty");
            }
            if (!imageFile.endsWith(".webp")) {
                throw new IllegalStateException("image file for stickers should be webp files, image file is: " + imageFile);
            }
            if (imageFile.contains("..") || imageFile.contains("/")) {
                throw new IllegalStateException("the file name should not contain .. or / to prevent directory traversal, image file is:" + imageFile);
            }
            stickerList.add(new Sticker(imageFile, emojis));
        }
        reader.endArray();
        return stickerList;
    }
}
